/*
 * Robolectric tests of the settings screen and its helpers. setUp starts the backend, sets the
 * default time zone to UTC+5 and runs the push token service so the server holds settings for this
 * device, then starts the dashboard. The tests open settings through openSettings and act on
 * switches, dialogs, the storage seek bar and the clear-cache button. They compare the screen with
 * serverSettings(), which reads the server's JSON for this device over HTTP. Files are put into
 * storage with cache(), which goes through StorageManagement as the app does; tearDown drains the
 * looper, finishes the activity and restores the time zone.
 */
package pl.brarero.flightsafety.view.mysettings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.assertEventually;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.PushNotificationsUtils;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.notifications.DayNotification;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.framework.notifications.service.PushNotificationsInstanceIDService;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.view.common.layout.StorageSeekBar;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.mysettings.adapter.DayNotificationItem;
import pl.brarero.flightsafety.view.mysettings.adapter.TimeNotificationItem;
import pl.brarero.flightsafety.view.mysettings.dialog.FingerprintPasswordDialog;
import pl.brarero.flightsafety.view.mysettings.dialog.NotificationDayOptionDialogFragment;
import pl.brarero.flightsafety.view.mysettings.dialog.NotificationTimeOptionDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Captured when the test object is created, before setUp changes the default, so tearDown can
     * restore it for later tests.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend("u-anna", "tok-anna-demo");
        // The server keeps the hour in UTC (Anna: 7), the screen shows it in local time.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        // A token refresh registers this device for Anna; then her settings are served for it.
        Robolectric.buildService(PushNotificationsInstanceIDService.class).create().startCommand(0, 1);
        assertEventually(() -> shareExperience().getAsJsonArray("excludeFilters").size() == 1);
        controller = TestSupport.startDashboard();
        dashboard = controller.get();
    }

    @After
    public void tearDown() {
        // Runs what the views posted, among them ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.finish(controller);
        // Restored last, once the activity is gone.
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void showsTheSettingsOfTheServerInLocalTime() throws Exception {
        openSettings();

        assertEquals("Settings", text(R.id.topBar_title));
        assertTrue(((SwitchCompat) view(R.id.settingsFragment_newsSwitch)).isChecked());
        assertTrue(((SwitchCompat) view(R.id.settingsFragment_seSwitch)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.settingsFragment_pushNotificationsDayLayout).getVisibility());
        assertEquals("Daily", text(R.id.settingsFragment_pushNotificationsDay));
        // The server's 7 UTC plus 5 hours gives 12:00 local time.
        assertEquals("12:00", text(R.id.settingsFragment_pushNotificationsTime));
    }

    @Test
    public void switchesArePostedAndTheSharedExperienceOptionsFollowTheirSwitch() throws Exception {
        openSettings();

        view(R.id.settingsFragment_newsSwitch).performClick();
        // The post happens in the background, so the server is polled until the news flag reads
        // false.
        assertEventually(() -> !serverSettings().getAsJsonObject("notifications").get("news").getAsBoolean());

        view(R.id.settingsFragment_seSwitch).performClick();
        // The day and time rows are hidden as soon as the switch is clicked, before any server
        // answer.
        assertEquals(View.GONE, view(R.id.settingsFragment_pushNotificationsDayLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.settingsFragment_pushNotificationsTimeLayout).getVisibility());
        assertEventually(() -> !shareExperience().get("enabled").getAsBoolean());
        // The hour goes back in UTC.
        assertEquals(7, shareExperience().getAsJsonObject("notifyPeriod").get("time").getAsInt());
    }

    @Test
    public void dayAndTimeChosenInTheirDialogsAreShownAndPosted() throws Exception {
        openSettings();

        view(R.id.settingsFragment_pushNotificationsDay).performClick();
        // Position 5 of the day list is Friday, which the restored-state test also confirms
        // through days.get(5).
        choose("NotificationDayOptionDialogFragment", 5);
        assertEquals("Friday", text(R.id.settingsFragment_pushNotificationsDay));

        view(R.id.settingsFragment_pushNotificationsTime).performClick();
        // Position 2 of the time list carries the value 19.
        choose("NotificationTimeOptionDialogFragment", 2);
        assertEquals("19:00", text(R.id.settingsFragment_pushNotificationsTime));

        // 19:00 at UTC+5 is 14 UTC.
        assertEventually(() -> shareExperience().getAsJsonObject("notifyPeriod").get("time").getAsInt() == 14);
        // The day is posted as its upper-case constant name, while the screen shows the display
        // text.
        assertEquals("FRIDAY", shareExperience().getAsJsonObject("notifyPeriod").get("day").getAsString());
    }

    @Test
    public void openDayAndTimeDialogsKeepTheirValuesWhenTheScreenIsRestoredFromAParcel() throws Exception {
        openSettings();
        view(R.id.settingsFragment_pushNotificationsDay).performClick();
        // Running the looper after each click shows its dialog, so both dialog fragments exist
        // when the state is saved.
        shadowOf(Looper.getMainLooper()).idle();
        view(R.id.settingsFragment_pushNotificationsTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The saved state goes through a parcel, as when the process is recreated.
        Bundle state = new Bundle();
        // Pauses, stops and saves the state before destroying the activity, in the order the
        // system follows when it tears an activity down.
        controller.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        // Writing and re-reading the bundle sends every Parcelable in the dialog arguments through
        // its own parcel code; a bundle never parcelled would keep the same Java objects.
        state.writeToParcel(parcel, 0);
        // The read position is rewound to 0 before createFromParcel, or reading would start after
        // the written data.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // A new activity is built from the restored bundle, and its fragment state, the dialogs
        // among it, comes from that bundle.
        controller = Robolectric.buildActivity(DashboardActivity.class).setup(restored);
        dashboard = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        List<DayNotificationItem> days = ((DialogFragment) dashboard.getFragmentManager().findFragmentByTag("NotificationDayOptionDialogFragment"))
                .getArguments().getParcelableArrayList(NotificationDayOptionDialogFragment.KEY_DAY_NOTIFICATION_ITEMS);
        List<TimeNotificationItem> times = ((DialogFragment) dashboard.getFragmentManager().findFragmentByTag("NotificationTimeOptionDialogFragment"))
                .getArguments().getParcelableArrayList(NotificationTimeOptionDialogFragment.KEY_TIME_NOTIFICATION_ITEMS);
        // Both the text and the value of the Friday item must survive the parcel.
        assertEquals("Friday", days.get(5).getText());
        assertEquals(DayNotification.FRIDAY, days.get(5).getValue());
        // The time item at index 2 still carries 19 after the round trip.
        assertEquals(Integer.valueOf(19), times.get(2).getValue());
    }

    @Test
    public void withoutFingerprintHardwareTheFingerprintSectionIsHidden() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // A device without a sensor has no fingerprint service.
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.FINGERPRINT_SERVICE);
        openSettings();

        // With the fingerprint system service removed, the switch must be hidden.
        assertEquals(View.GONE, view(R.id.settingsFragment_fingerprintSwitch).getVisibility());
    }

    @Test
    public void cancelInThePasswordDialogIsReportedOnce() {
        // A one-element array counts the callbacks from inside the anonymous class.
        final int[] cancels = {0};
        FingerprintPasswordDialog passwordDialog = new FingerprintPasswordDialog();
        passwordDialog.setDialogCallback(new FingerprintPasswordDialog.DialogCallback() {
            @Override
            public void onCancel() {
                cancels[0]++;
            }

            @Override
            public void onLogin(String userId, String password, String token) {
            }
        });
        // Shown through the dashboard's framework FragmentManager; running the looper commits the
        // transaction so getDialog() returns the dialog.
        passwordDialog.show(dashboard.getFragmentManager(), "FingerprintPasswordDialog");
        shadowOf(Looper.getMainLooper()).idle();

        passwordDialog.getDialog().findViewById(R.id.button_dialog_fingerprint_password_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one; a count of 2 would mean the cancel was reported twice.
        assertEquals(1, cancels[0]);
    }

    @Test
    public void fingerprintLoginIsTurnedOnOnlyWithTheRightPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // One enrolled fingerprint, together with the detected hardware and the secure keyguard,
        // is the setup under which the switch is expected to be visible.
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        openSettings();

        SwitchCompat fingerprintSwitch = (SwitchCompat) view(R.id.settingsFragment_fingerprintSwitch);
        assertEquals(View.VISIBLE, fingerprintSwitch.getVisibility());
        fingerprintSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) dashboard.getFragmentManager().findFragmentByTag("FingerprintPasswordDialog")).getDialog();
        EditText password = (EditText) dialog.findViewById(R.id.edit_text_dialog_fingerprint_password);
        AccountManager accounts = AccountManager.get(app);

        password.setText("wrong");
        dialog.findViewById(R.id.button_dialog_fingerprint_password_login).performClick();
        // A failed login shows as a toast while the dialog stays open and no account is created.
        assertEventually(() -> "Login failure!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(0, accounts.getAccountsByType("FS_ACCOUNT").length);

        password.setText("Pilot#2026");
        dialog.findViewById(R.id.button_dialog_fingerprint_password_login).performClick();
        // The right password creates one account of this type, named by the user id and holding
        // that password, the same setup FingerprintLoginTest makes directly.
        assertEventually(() -> accounts.getAccountsByType("FS_ACCOUNT").length == 1);
        Account account = accounts.getAccountsByType("FS_ACCOUNT")[0];
        assertEquals("u-anna", account.name);
        assertEquals("Pilot#2026", accounts.getPassword(account));
        assertTrue(PreferencesManager.isFingerprintEnabled());
        assertTrue(fingerprintSwitch.isChecked());
        // On success the switch is checked and the dialog is dismissed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLowerStorageLimitEvictsTheLeastRecentlyUsedFiles() throws Exception {
        // External storage is reported as mounted before any file is saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AttachmentRealmService attachments = new AttachmentRealmService(Realm.getDefaultInstance());
        // Starts from an empty cache, so the total used counts only the three files below.
        StorageManagement.clearCache();
        for (String name : new String[]{"a.pdf", "b.pdf", "c.pdf"}) {
            // Three 3 MiB files make 9 MB against the 20 MB limit; the 5 ms sleep in cache()
            // orders a, b and c by access time.
            cache(attachments, name, 3 * 1048576);
        }
        openSettings();
        assertEquals("9 MB used of 20 MB", text(R.id.settingsFragment_spaceUsed));

        ((StorageSeekBar) view(R.id.settings_seek_bar)).setProgress(0);

        // Progress 0 sets a 5 MB limit (5 × 1048576 = 5242880 bytes, asserted below). Evicting the
        // oldest file first: 9 MB is over 5, so a goes (6 MB, still over), then b (3 MB), and c
        // stays.
        assertEquals("3 MB used of 5 MB", text(R.id.settingsFragment_spaceUsed));
        assertFalse(StorageManagement.fileExists("a.pdf") || StorageManagement.fileExists("b.pdf"));
        assertTrue(StorageManagement.fileExists("c.pdf"));
        // The evicted attachment's record remains, but its access time is cleared.
        assertNull(attachments.findAttachment("a.pdf").getAccessed());
        assertEquals(5242880L, StorageManagement.getSpaceUsageLimit());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndTheTemporaryFiles() throws Exception {
        AttachmentRealmService attachments = new AttachmentRealmService(Realm.getDefaultInstance());
        // 1 MiB is under half of the 20 MB limit, unlike the file below, so this one is not kept
        // as a temporary file.
        cache(attachments, "small.png", 1048576);
        // Over half of the 20 MB limit: kept as a temporary file.
        cache(attachments, "large.mp4", 11 * 1048576);
        openSettings();

        view(R.id.settingsFragment_clearCache).performClick();

        // Both the cached file and the temporary one are gone after clearing.
        assertEquals("0 MB used of 20 MB", text(R.id.settingsFragment_spaceUsed));
        assertFalse(StorageManagement.fileExists("small.png") || StorageManagement.fileExists("large.mp4"));
    }

    @Test
    public void removingACachedFileDeletesItFromTheCache() throws Exception {
        cache(new AttachmentRealmService(Realm.getDefaultInstance()), "cached.pdf", 1024);

        StorageManagement.removeCachedFile("cached.pdf");

        assertFalse(StorageManagement.fileExists("cached.pdf"));
    }

    private static void cache(AttachmentRealmService attachments, String name, int length) throws Exception {
        Attachment attachment = new Attachment();
        attachment.setGeneratedFileName(name);
        attachment.setLength((long) length);
        // The generated file name set on the attachment is the name that fileExists checks
        // afterwards; the length is set to match the stream.
        StorageManagement.saveFileToCacheOrTemp(attachments, new ByteArrayInputStream(new byte[length]), attachment);
        assertTrue(StorageManagement.fileExists(name));
        // Keeps the access times apart.
        Thread.sleep(5);
    }

    /**
     * Runs the looper so the dialog shown by the click exists, clicks the option at the given
     * position, then runs the looper again so the choice reaches the screen.
     */
    private void choose(String dialogTag, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) dashboard.getFragmentManager().findFragmentByTag(dialogTag);
        ListView options = (ListView) dialog.getDialog().findViewById(R.id.list_view_dialog_fragment_settings_notification_option);
        shadowOf(options).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject shareExperience() throws Exception {
        // The notifications.shareExperience object of the server JSON, which holds the enabled
        // flag, excludeFilters and notifyPeriod read by the tests.
        return serverSettings().getAsJsonObject("notifications").getAsJsonObject("shareExperience");
    }

    private void openSettings() throws Exception {
        dashboard.openSettings();
        shadowOf(Looper.getMainLooper()).idle();
        // 12:00 is the server's hour converted to local time; seeing it means the first fetch has
        // been applied to the screen.
        assertEventually(() -> "12:00".equals(text(R.id.settingsFragment_pushNotificationsTime)));
        // Opening fetches the settings again (on a pool thread); the answer lands before a change
        // is made, so that a late one cannot undo it.
        long settled = System.currentTimeMillis() + 1000;
        assertEventually(() -> System.currentTimeMillis() > settled);
    }

    private View view(int id) {
        return dashboard.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** What the server answers for this device now. */
    private static JsonObject serverSettings() throws Exception {
        // The device id comes from the same push token that the service registered in setUp.
        URL url = new URL(RestServiceGenerator.API_URL + "/api/settings/user?deviceId=" + PushNotificationsUtils.getPushDeviceToken());
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only the start of input, so next() returns the whole body
            // as one string.
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
