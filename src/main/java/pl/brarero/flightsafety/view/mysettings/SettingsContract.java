/*
 * Splits the settings screen into a view, told when server settings arrive and handed new day and
 * hour labels, and a presenter that stores, sends and loads settings and checks fingerprint
 * support.
 */
package pl.brarero.flightsafety.view.mysettings;

import pl.brarero.flightsafety.domain.user.Settings;

public interface SettingsContract {

    interface View {
        void onGetSettingsFromRest();
        void updateNotificationsDayText(String text);
        void updateNotificationsTimeText(String text);
    }

    interface Presenter {
        void addOrUpdateSettings(Settings settings);
        void postSettings();
        Settings getSettingsFromDB();
        void getSettingsFromRest();
        boolean isFingerprintAvailable();
        void setupKeyguardIfAvailable();
    }
}
