/*
 * Tests the fullscreen viewers shown over a dashboard that setUp starts with a token. The image
 * viewer must download an attachment into storage, show it, hide the progress bar and offer an
 * "open with" chooser, while the other-file viewer offers the chooser with no stream attached. Two
 * tests call StorageManagement directly: a stream that fails must leave no file, and saves by file
 * name on a viewer thread must close the Realm instances they open. One test catches AsyncTask
 * work in a list so the download runs while the dashboard is stopped and again after it resumes.
 */
package pl.brarero.flightsafety.view.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import io.realm.Realm;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.model.RealmAttachment;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class FullscreenViewersTest {

    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetActivityCount();
        TestSupport.startBackend("", "tok-anna-demo");
        controller = TestSupport.startDashboard();
        dashboard = controller.get();
    }

    @After
    public void tearDown() {
        TestSupport.finish(controller);
    }

    @Test
    public void imageViewerDownloadsTheImageShowsItAndOffersToOpenIt() throws Exception {
        // The safety publications list, the first screen, stores the thumbnails' attachments.
        final AttachmentRealmService attachments = new AttachmentRealmService(Realm.getDefaultInstance());
        // The attachment record is stored by the first screen's load, so the viewer is opened only
        // after it exists.
        waitFor(() -> attachments.findAttachment("sp-fuel-thumb.png") != null);

        // 460 is the length the stored file is then expected to have.
        FullscreenImageFragment.openFullScreen(dashboard, "sp-fuel-thumb.png", 460L, "image/png", true);
        // A short idle runs the fragment transaction so the viewer's views exist; the download
        // itself is waited on below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        final ImageView image = (ImageView) dashboard.findViewById(R.id.image_fullscreen);
        waitFor(() -> image.getDrawable() != null);

        // The file is stored under its name with exactly the given length of 460.
        assertTrue(StorageManagement.fileExists("sp-fuel-thumb.png", 460L));
        assertNotNull(image.getDrawable());
        // Once the image is shown, the progress bar is gone.
        assertEquals(View.GONE, dashboard.findViewById(R.id.progressBar).getVisibility());
        assertOpensWithChooser(R.id.img_export_file_bar, "image/png", "sp-fuel-thumb.png");
    }

    @Test
    public void aDownloadThatBreaksOffFailsAndLeavesNoFile() throws Exception {
        // Built by hand rather than read from Realm, with a length the failing write never
        // reaches.
        Attachment attachment = new Attachment();
        attachment.setGeneratedFileName("broken-off.png");
        attachment.setLength(460L);
        // Fails on the very first read, so not a single byte is written.
        InputStream brokenOff = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("Connection reset");
            }
        };

        try {
            StorageManagement.saveFileToCacheOrTemp(new AttachmentRealmService(Realm.getDefaultInstance()), brokenOff, attachment);
            // Reached only if the save returned without throwing.
            fail("A broken-off download was reported as stored");
        } catch (IOException expected) {
        }
        // After the failure no file of that name exists, so a partial download never counts as
        // stored.
        assertFalse(StorageManagement.fileExists("broken-off.png"));
    }

    @Test
    public void savingByFileNameClosesTheRealmItOpens() throws Exception {
        final AttachmentRealmService attachments = new AttachmentRealmService(Realm.getDefaultInstance());
        waitFor(() -> attachments.findAttachment("sp-fuel-thumb.png") != null);
        // One-element array so the thread's lambda can hand its Realm back to the test thread.
        final Realm[] afterSaving = new Realm[1];
        // As the viewers do, on a thread of its own: afterwards one open and one close leave the
        // thread's instance closed only if the saves closed what they opened.
        Thread viewerThread = new Thread(() -> {
            // Both save forms the viewers use are run: by name, and from a stream with a null
            // third argument.
            assertTrue(StorageManagement.saveFile("sp-fuel-thumb.png"));
            try {
                // 460 bytes, the same length the thumbnail is stored with in the image test.
                StorageManagement.saveFileToCacheOrTemp(new ByteArrayInputStream(new byte[460]), "sp-fuel-thumb.png", null);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            afterSaving[0] = Realm.getDefaultInstance();
            afterSaving[0].close();
        });
        viewerThread.start();
        // join waits for both saves and makes the array element written by the thread visible
        // here.
        viewerThread.join();

        try {
            // A closed Realm throws IllegalStateException on use, so a query that succeeds means
            // an instance was still open.
            afterSaving[0].where(RealmAttachment.class);
            fail("A Realm instance was left open");
        } catch (IllegalStateException closed) {
        }
    }

    @Test
    public void anImageDownloadStoppedByLeavingTheAppIsShownOnReturn() throws Exception {
        final AttachmentRealmService attachments = new AttachmentRealmService(Realm.getDefaultInstance());
        waitFor(() -> attachments.findAttachment("news-runway-thumb.png") != null);
        // The file is not stored yet, so the viewer must download it rather than read it from
        // storage.
        assertFalse(StorageManagement.exists("news-runway-thumb.png"));
        // The download runs when the test lets it, so the app is left while it is under way.
        List<Runnable> downloads = new ArrayList<>();
        // From here every AsyncTask is added to the list instead of being run.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);

        FullscreenImageFragment.openFullScreen(dashboard, "news-runway-thumb.png", 460L, "image/png", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The dashboard is stopped while the download is still queued, then the queued work runs
        // with the app left.
        controller.pause().stop();
        runInBackground(downloads);
        // Coming back can queue further work, which the second run carries out; the image must be
        // shown after that.
        controller.start().resume();
        runInBackground(downloads);

        final ImageView image = (ImageView) dashboard.findViewById(R.id.image_fullscreen);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertEquals(View.GONE, dashboard.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void otherViewerOffersToOpenTheFile() throws Exception {
        FullscreenOtherFragment.openFullScreen(dashboard, "notes.txt", "text/plain");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        assertEquals(FullscreenOtherFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.other_export_file_bar).getVisibility());
        // No stream is expected for this file, so the expected name is null.
        assertOpensWithChooser(R.id.other_export_file_bar, "text/plain", null);
    }

    /**
     * Clicks the export button inside the given bar and checks for a chooser that wraps an
     * ACTION_SEND of the given type. fileName is compared with the last path segment of the shared
     * stream, or with null when no stream is attached.
     */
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

    /**
     * Each task runs to completion on a thread of its own. The list is checked again after every
     * task, so work queued by an earlier task also runs. settle then lets results posted to the
     * main thread arrive.
     */
    private static void runInBackground(List<Runnable> tasks) throws Exception {
        while (!tasks.isEmpty()) {
            // Taking index 0 keeps the order in which the tasks were queued.
            Thread thread = new Thread(tasks.remove(0));
            thread.start();
            thread.join();
        }
        TestSupport.settle();
    }
}
