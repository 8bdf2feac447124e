package pl.brarero.flightsafety.view.downloads.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.stub.BackendStandIn;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.fragment.FullscreenPdfFragment;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadsFragmentTest {

    private ActivityController<DashboardActivity> controller;

    @Before
    public void setUp() {
        BackendStandIn.startOnce();
        BackendStandIn.reset();
        PreferencesManager.setUserId("u-anna");
        PreferencesManager.setToken("tok-anna-demo");
    }

    /** Ends the activity, so the count of live activities (and the shared Realm) starts afresh. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void listsTheDownloadsAndATapStoresTheFileAndOpensItsViewer() throws Exception {
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        dashboard.openDownloads();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) dashboard.findViewById(R.id.downloads_list);
        waitFor(() -> list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("CRM handbook", ((TextView) list.getChildAt(0).findViewById(R.id.downloadsCell_title)).getText().toString());
        assertEquals("PDF", ((TextView) list.getChildAt(0).findViewById(R.id.downloadsCell_type)).getText().toString());

        list.getChildAt(0).performClick();
        waitFor(() -> FragmentChangeManager.getClassOfCurrentFragment() == FullscreenPdfFragment.class);

        assertTrue(StorageManagement.fileExists("download-crm-handbook.pdf", 658L));
        assertEquals(FullscreenPdfFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        assertEquals("download-crm-handbook.pdf", FragmentChangeManager.getCurrentFragment().getArguments().getString("generatedFileName"));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
