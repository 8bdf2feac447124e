package pl.brarero.flightsafety.view.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.ActivitiesTracker;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.stub.BackendStandIn;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class FullscreenViewersTest {

    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        // Activities that earlier tests in this JVM left open are still counted (the count is
        // static); start from none, as a new process does.
        Field activeActivities = ActivitiesTracker.class.getDeclaredField("activeActivities");
        activeActivities.setAccessible(true);
        activeActivities.setInt(null, 0);
        BackendStandIn.startOnce();
        BackendStandIn.reset();
        PreferencesManager.setUserId("");
        PreferencesManager.setToken("tok-anna-demo");
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = controller.get();
    }

    /** Ends the activity, so the count of live activities (and the shared Realm) starts afresh. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void imageViewerDownloadsTheImageShowsItAndOffersToOpenIt() throws Exception {
        // The safety publications list, the first screen, stores the thumbnails' attachments.
        final AttachmentRealmService attachments = new AttachmentRealmService(Realm.getDefaultInstance());
        waitFor(() -> attachments.findAttachment("sp-fuel-thumb.png") != null);

        FullscreenImageFragment.openFullScreen(dashboard, "sp-fuel-thumb.png", 460L, "image/png", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        final ImageView image = (ImageView) dashboard.findViewById(R.id.image_fullscreen);
        waitFor(() -> image.getDrawable() != null);

        assertTrue(StorageManagement.fileExists("sp-fuel-thumb.png", 460L));
        assertNotNull(image.getDrawable());
        assertEquals(View.GONE, dashboard.findViewById(R.id.progressBar).getVisibility());
        assertOpensWithChooser(R.id.img_export_file_bar, "image/png", "sp-fuel-thumb.png");
    }

    @Test
    public void otherViewerOffersToOpenTheFile() throws Exception {
        FullscreenOtherFragment.openFullScreen(dashboard, "notes.txt", "text/plain");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        assertEquals(FullscreenOtherFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.other_export_file_bar).getVisibility());
        assertOpensWithChooser(R.id.other_export_file_bar, "text/plain", null);
    }

    private void assertOpensWithChooser(int barId, String type, String fileName) {
        dashboard.findViewById(barId).findViewById(R.id.btn_export_file).performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(fileName, stream == null ? null : stream.getLastPathSegment());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
