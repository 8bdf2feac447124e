/*
 * Tests the downloads screen on a dashboard started with a token. The first test waits for the
 * list's two rows and checks the first row's texts. It then taps that row and checks that the file
 * is stored, that the PDF viewer opens with its name as an argument, and that export offers a
 * chooser. The second test recreates the dashboard and checks that the new list's rows are built
 * with the new activity as their context.
 */
package pl.brarero.flightsafety.view.downloads.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.fragment.FullscreenPdfFragment;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadsFragmentTest {

    /**
     * Set by each test; tearDown finishes it.
     */
    private ActivityController<DashboardActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetActivityCount();
        TestSupport.startBackend("", "tok-anna-demo");
    }

    @After
    public void tearDown() {
        TestSupport.finish(controller);
    }

    @Test
    public void listsTheDownloadsAndATapStoresTheFileAndOpensItsViewer() throws Exception {
        controller = TestSupport.startDashboard();
        DashboardActivity dashboard = controller.get();
        // openDownloads switches the dashboard's screen; the short idle runs that transaction
        // before the list is looked up.
        dashboard.openDownloads();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        final ListView list = (ListView) dashboard.findViewById(R.id.downloads_list);
        // Rows arrive asynchronously, so the test waits for a non-empty adapter.
        waitFor(() -> list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        // Robolectric lays out no rows by itself; populateItems creates them so getChildAt returns
        // a row.
        shadowOf(list).populateItems();
        assertEquals("CRM handbook", ((TextView) list.getChildAt(0).findViewById(R.id.downloadsCell_title)).getText().toString());
        assertEquals("PDF", ((TextView) list.getChildAt(0).findViewById(R.id.downloadsCell_type)).getText().toString());

        // The tap starts a download and then the viewer, so the test waits on the current
        // fragment's class.
        list.getChildAt(0).performClick();
        waitFor(() -> FragmentChangeManager.getClassOfCurrentFragment() == FullscreenPdfFragment.class);

        // Stored under its generated name with length 658.
        assertTrue(StorageManagement.fileExists("download-crm-handbook.pdf", 658L));
        assertEquals(FullscreenPdfFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        // The viewer receives the file to show under the "generatedFileName" argument.
        assertEquals("download-crm-handbook.pdf", FragmentChangeManager.getCurrentFragment().getArguments().getString("generatedFileName"));

        // The viewer's export button works once the file is stored: an "open with" chooser.
        final Button export = (Button) dashboard.findViewById(R.id.btn_export_file);
        // The export listener appears only once the file is stored, so the test waits for it
        // before clicking.
        waitFor(() -> export.hasOnClickListeners());
        export.performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void aDownloadsScreenMadeAnewAfterARotationShowsItsOwnRows() throws Exception {
        controller = TestSupport.startDashboard();
        controller.get().openDownloads();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        final ListView list = (ListView) controller.get().findViewById(R.id.downloads_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();

        // recreate destroys the activity and builds a new one, so the list must be looked up again
        // on the new activity.
        controller.recreate();
        final ListView newList = (ListView) controller.get().findViewById(R.id.downloads_list);
        waitFor(() -> newList.getAdapter().getCount() > 0);
        shadowOf(newList).populateItems();
        // Two rows again, as before the rotation.
        assertEquals(2, newList.getChildCount());
        // The rows belong to the new screen, not to the destroyed activity.
        assertSame(controller.get(), newList.getChildAt(0).getContext());
        assertEquals("CRM handbook", ((TextView) newList.getChildAt(0).findViewById(R.id.downloadsCell_title)).getText().toString());
    }
}
