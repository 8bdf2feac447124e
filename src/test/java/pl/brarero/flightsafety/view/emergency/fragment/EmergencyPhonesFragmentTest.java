/*
 * Robolectric test of the emergency phone list. With CALL_PHONE granted, it starts the dashboard,
 * fetches the texts through TextsService and swaps in EmergencyPhonesFragment with a
 * FragmentChangeManager. It treats the top bar's checklist button becoming enabled as the sign
 * that the data is in. It then checks the three rows, the ACTION_CALL intent sent for a tapped
 * row, and that the button opens a FullscreenPdfFragment for a generated checklist file.
 */
package pl.brarero.flightsafety.view.emergency.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.waitFor;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.realm.service.TextsService;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.fragment.FullscreenPdfFragment;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class EmergencyPhonesFragmentTest {

    private ActivityController<DashboardActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetActivityCount();
        TestSupport.startBackend("", "tok-anna-demo");
        // Granted before the screen opens, since a tap is expected to send ACTION_CALL straight
        // away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        TestSupport.finish(controller);
    }

    @Test
    public void listsThePhonesOfTheLanguageCallsATappedOneAndOpensTheChecklist() throws Exception {
        controller = TestSupport.startDashboard();
        final DashboardActivity dashboard = controller.get();
        // As after a login: the texts (phones, checklist) are fetched and stored.
        TextsService.getTexts();
        // The lambda always returns false, so this wait can end only at its 1500 ms limit, which
        // gives the fetch started above time to finish.
        waitFor(() -> false, 1500);
        new FragmentChangeManager(dashboard, EmergencyPhonesFragment.class).replaceFragment();
        // A short run of the looper commits the fragment replacement, so its views can be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        final TextView checklist = (TextView) dashboard.findViewById(R.id.topBar_rightText);
        // The enabled checklist button is taken as the signal that the screen has its data; up to
        // 10 s is allowed.
        waitFor(() -> checklist.isEnabled(), 10000);

        ListView list = (ListView) dashboard.findViewById(R.id.emergencyPhones_listView);
        assertEquals(3, list.getAdapter().getCount());
        // populateItems creates the row views so getChildAt returns them; the adapter count alone
        // creates none.
        shadowOf(list).populateItems();
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.emergencyPhonesCell_name);
        TextView number = (TextView) list.getChildAt(0).findViewById(R.id.emergencyPhonesCell_number);
        assertEquals("Operations centre", name.getText().toString());
        assertEquals("+41445550100", number.getText().toString());

        // Row 1 is tapped rather than row 0, so the number dialled differs from the one checked
        // above.
        shadowOf(list).performItemClick(1);
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1414", call.getDataString());

        // The colour is checked before the button is used, while the list is showing.
        assertEquals(Color.RED, checklist.getCurrentTextColor());
        dashboard.findViewById(R.id.topBar_rightButtonWrapper).performClick();
        // Again a condition that never holds, used only for its 500 ms limit so the fragment
        // change can complete.
        waitFor(() -> false, 500);
        assertEquals(FullscreenPdfFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        // Only the prefix of the file name is checked, because the rest of it is generated.
        assertTrue(FragmentChangeManager.getCurrentFragment().getArguments().getString("generatedFileName")
                .startsWith("emergency-checklist-"));
    }
}
