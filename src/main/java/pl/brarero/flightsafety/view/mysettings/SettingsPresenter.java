/*
 * Drives the settings screen: settings are fetched from the server, saved through a Realm-backed
 * service and read back, and the user's day and hour choices are written into the notify period of
 * the loaded settings. Two label maps are built once in the constructor from resource string
 * arrays; they turn stored day and hour values into display text. The fingerprint checks depend on
 * setupKeyguardIfAvailable having fetched the system managers first. Lombok's @Data generates the
 * accessors, including the setter through which the view is attached.
 */
package pl.brarero.flightsafety.view.mysettings;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import lombok.Data;
import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.PushNotificationsUtils;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.notifications.DayNotification;
import pl.brarero.flightsafety.domain.notifications.NotifyPeriod;
import pl.brarero.flightsafety.domain.user.Settings;
import pl.brarero.flightsafety.executor.settings.GetSettingsInteractor;
import pl.brarero.flightsafety.executor.settings.PostSettingsInteractor;
import pl.brarero.flightsafety.realm.service.SettingsRealmService;
import pl.brarero.flightsafety.view.mysettings.adapter.DayNotificationItem;
import pl.brarero.flightsafety.view.mysettings.adapter.TimeNotificationItem;
import pl.brarero.flightsafety.view.mysettings.utils.SettingsTimeUtils;

@Data
public class SettingsPresenter implements SettingsContract.Presenter {

    private Context context;
    private GetSettingsInteractor getSettingsInteractor;
    private PostSettingsInteractor postSettingsInteractor;
    private SettingsRealmService settingsRealmService;
    /**
     * Filled once in the constructor; a value with no entry here yields a null label from the
     * lookup methods.
     */
    private Map<DayNotification, String> notificationsDayMap;
    private Map<Integer, String> notificationsTimeMap;

    public List<DayNotification> notificationsDayValues;
    public List<Integer> notificationsTimeValues;
    public List<DayNotificationItem> notificationsDayItems = new ArrayList<>();
    public List<TimeNotificationItem> notificationsTimeItems = new ArrayList<>();
    private List<String> notificationsDayTexts;
    private List<String> notificationsTimeTexts;

    /**
     * The settings being edited, set by getSettingsFromDB or the server callback; it must be
     * non-null before either update method runs.
     */
    public Settings currentSettings;
    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    private SettingsContract.View view;

    @Inject
    public SettingsPresenter(Context context,
                             GetSettingsInteractor getSettingsInteractor,
                             PostSettingsInteractor postSettingsInteractor,
                             SettingsRealmService settingsRealmService) {
        this.context = context;
        this.getSettingsInteractor = getSettingsInteractor;
        this.postSettingsInteractor = postSettingsInteractor;
        this.settingsRealmService = settingsRealmService;
        // The resource text arrays are read here, so resources must be reachable when the
        // presenter is created.
        notificationsDayMap = getDayNotificationsMap();
        notificationsTimeMap = getTimeNotificationsMap();
    }

    @Override
    public void addOrUpdateSettings(Settings settings) {
        settingsRealmService.addOrUpdateObject(settings);
    }

    @Override
    public void postSettings() {
        // Sends what is stored rather than currentSettings, so edits must go through
        // addOrUpdateSettings before this call or they are not posted.
        Settings settings = settingsRealmService.getUserSettings();
        postSettingsInteractor.execute(PreferencesManager.getToken(), settings);
    }

    @Override
    public Settings getSettingsFromDB() {
        currentSettings = settingsRealmService.getUserSettings();
        return currentSettings;
    }

    @Override
    public void getSettingsFromRest() {
        // The server is queried with the push device token, while postSettings sends the token
        // from PreferencesManager.
        getSettingsInteractor.execute(PushNotificationsUtils.getPushDeviceToken(), new GetSettingsInteractor.Callback() {
            @Override
            public void onGetSettingsSuccess(Settings settings) {
                if (settings != null) {
                    // convertSettingsTimeToCurrentTimeZone changes the period on this same object
                    // and returns it, so currentSettings also ends up holding the converted hour.
                    currentSettings = settings;
                    settingsRealmService.addOrUpdateObject(convertSettingsTimeToCurrentTimeZone(settings));
                    if (view != null) {
                        view.onGetSettingsFromRest();
                    }
                }
            }

            // On failure nothing is stored and the view is not notified.
            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setupKeyguardIfAvailable() {
        // Must run before isFingerprintAvailable; without it fingerprintManager stays null, the
        // sensor check returns false and the whole check is false.
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isFingerprintAvailable() {
        // The checks run left to right and stop at the first false, so the keyguard check is
        // reached only after the sensor, permission and enrolment checks pass.
        return hasFingerprintSensor() && hasFingerprintPermission() && hasAnyFingerprintRegistered()
                && isLockScreenSecurityEnabled();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isLockScreenSecurityEnabled() {
        return keyguardManager.isKeyguardSecure();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean hasAnyFingerprintRegistered() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && fingerprintManager.hasEnrolledFingerprints();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean hasFingerprintPermission() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean hasFingerprintSensor() {
        // A device without fingerprint hardware has no fingerprint service.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    private Map<DayNotification, String> getDayNotificationsMap() {
        Map<DayNotification, String> dayMap = new HashMap<>();
        List<String> dayTexts = getDayNotificationsTexts();
        List<DayNotification> dayValues = getDayNotificationsValues();

        // Texts and values are paired by index, so the resource array must list days in the order
        // DayNotification.getAllValuesAsList returns them. The loop is bounded by the texts, so
        // the value list needs at least as many entries.
        for (int i = 0; i < dayTexts.size(); i++) {
            dayMap.put(dayValues.get(i), dayTexts.get(i));
        }
        return dayMap;
    }

    private Map<Integer, String> getTimeNotificationsMap() {
        Map<Integer, String> timeMap = new HashMap<>();
        List<String> timeTexts = getTimeNotificationsTexts();
        List<Integer> timeValues = getTimeNotificationsValues();

        // Example: the first three texts map to the keys 8, 12 and 19; a fourth text would make
        // timeValues.get(3) throw IndexOutOfBoundsException.
        for (int i = 0; i < timeTexts.size(); i++) {
            timeMap.put(timeValues.get(i), timeTexts.get(i));
        }
        return timeMap;
    }

    public String getDayNotificationTextByValue(Settings settings) {
        // Requires non-null notifications, share-experience and notify-period objects. A day that
        // is missing from the map yields null.
        NotifyPeriod notificationsPeriod = settings.getNotifications().getShareExperience().getNotifyPeriod();
        return notificationsDayMap.get(notificationsPeriod.getDay());
    }

    public String getTimeNotificationTextByValue(Settings settings) {
        NotifyPeriod notificationsPeriod = settings.getNotifications().getShareExperience().getNotifyPeriod();
        return notificationsTimeMap.get(notificationsPeriod.getTime());
    }

    public List<String> getDayNotificationsTexts() {
        return ResourcesUtils.getStringArrayFromResources(R.array.notifications_day_array);
    }

    public List<String> getTimeNotificationsTexts() {
        return ResourcesUtils.getStringArrayFromResources(R.array.notifications_time_array);
    }

    public List<DayNotification> getDayNotificationsValues() {
        return DayNotification.getAllValuesAsList();
    }

    public List<Integer> getTimeNotificationsValues() {
        // These hour values are paired by position with the entries of notifications_time_array.
        return Lists.newArrayList(8, 12, 19);
    }

    public void updateDayNotificationsSettings() {
        // Each selected item updates both the label and the settings, so when several are selected
        // the last one wins, and when none is selected nothing changes. The view must already be
        // attached.
        for (DayNotificationItem dayItem : notificationsDayItems) {
            if (dayItem.isSelected()) {
                view.updateNotificationsDayText(dayItem.getText());
                currentSettings.getNotifications().getShareExperience().getNotifyPeriod().setDay(dayItem.getValue());
            }
        }
    }

    public void updateTimeNotificationsSettings() {
        // Works like the day update, but writes the hour value and the time label.
        for (TimeNotificationItem timeItem : notificationsTimeItems) {
            if (timeItem.isSelected()) {
                view.updateNotificationsTimeText(timeItem.getText());
                currentSettings.getNotifications().getShareExperience().getNotifyPeriod().setTime(timeItem.getValue());
            }
        }
    }

    private Settings convertSettingsTimeToCurrentTimeZone(Settings settings) {
        NotifyPeriod notifyPeriod = settings.getNotifications().getShareExperience().getNotifyPeriod();
        // A missing notify period leaves the settings unchanged; otherwise its hour is replaced in
        // place with the value computed by SettingsTimeUtils.
        if (notifyPeriod != null) {
            int timeInCurrentTimeZone = SettingsTimeUtils.getSettingsTimeToCurrentTimeZone(settings);
            notifyPeriod.setTime(timeInCurrentTimeZone);
        }
        return settings;
    }
}
