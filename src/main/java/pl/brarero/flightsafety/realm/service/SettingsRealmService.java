/*
 * Stores the user's settings as a Realm row and converts them, with nested notification and
 * notify-period objects, to and from domain objects. Reading takes the first settings row. Each
 * conversion walks settings, then notifications, then the share-experience notification, then the
 * notify period, with one helper per level. When no notify period is present, both directions fill
 * in a default of time 8 and day DAILY, so a converted share-experience notification always
 * carries a period.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;

import pl.brarero.flightsafety.domain.notifications.DayNotification;
import pl.brarero.flightsafety.domain.notifications.Notification;
import pl.brarero.flightsafety.domain.notifications.NotifyPeriod;
import pl.brarero.flightsafety.domain.notifications.ShareExperienceNotification;
import pl.brarero.flightsafety.domain.user.Settings;
import pl.brarero.flightsafety.realm.common.RealmString;
import pl.brarero.flightsafety.realm.model.RealmNotification;
import pl.brarero.flightsafety.realm.model.RealmNotifyPeriod;
import pl.brarero.flightsafety.realm.model.RealmSettings;
import pl.brarero.flightsafety.realm.model.RealmShareExperienceNotification;

public class SettingsRealmService extends InfoRealmService<Settings, RealmSettings> {

    public SettingsRealmService(Realm realm) {
        super(realm);
    }

    public Settings getUserSettings() {
        RealmQuery<RealmSettings> query = realm.where(RealmSettings.class);
        // Only the first row is read; with no row stored the method returns null rather than an
        // empty settings object.
        RealmSettings result = query.findFirst();
        return result != null ? convertFromRealm(result) : null;
    }

    @Override
    protected RealmSettings convertToRealm(Settings input) {
        RealmSettings output = new RealmSettings();
        output.setLanguage(input.getLanguage());
        // The notifications object must be non-null here, since the helper reads its fields
        // without a check.
        output.setNotifications(convertNotificationToRealm(input.getNotifications()));
        return output;
    }

    @Override
    protected Settings convertFromRealm(RealmSettings input) {
        Settings output = new Settings();
        output.setLanguage(input.getLanguage());
        output.setNotifications(convertNotificationFromRealm(input.getNotifications()));
        return output;
    }

    private RealmNotification convertNotificationToRealm(Notification input) {
        RealmNotification output = new RealmNotification();
        // Copies device id and news flag, then the share-experience part, which must also be
        // non-null.
        output.setDeviceId(input.getDeviceId());
        output.setNews(input.isNews());
        output.setShareExperience(convertShareExperiencesNotificationToRealm(input.getShareExperience()));
        return output;
    }

    private Notification convertNotificationFromRealm(RealmNotification input) {
        Notification output = new Notification();
        output.setDeviceId(input.getDeviceId());
        output.setNews(input.isNews());
        output.setShareExperience(convertShareExperiencesNotificationFromRealm(input.getShareExperience()));
        return output;
    }

    private RealmShareExperienceNotification convertShareExperiencesNotificationToRealm(ShareExperienceNotification input) {
        RealmShareExperienceNotification output = new RealmShareExperienceNotification();

        output.setEnabled(input.isEnabled());

        // Each filter string is wrapped in a RealmString, since the list holds Realm objects; the
        // exclude filter collection must be non-null.
        RealmList<RealmString> list = new RealmList<>();
        for(String excluded : input.getExcludeFilters()) {
            RealmString string = new RealmString();
            string.setValue(excluded);
            list.add(string);
        }

        output.setExcludeFilters(list);

        // A missing period is stored as the default, so the Realm row always gets a period.
        if(input.getNotifyPeriod() != null) {
            output.setNotifyPeriod(convertNotifyPeriodToRealm(input.getNotifyPeriod()));
        } else {
            output.setNotifyPeriod(convertNotifyPeriodToRealm(getInitNotifyPeriod()));
        }

        return output;
    }

    private ShareExperienceNotification convertShareExperiencesNotificationFromRealm(RealmShareExperienceNotification input) {
        ShareExperienceNotification output = new ShareExperienceNotification();

        output.setEnabled(input.isEnabled());

        Collection<String> list = new ArrayList<>();
        // Unwraps each RealmString back to its text, keeping list order.
        for(RealmString excluded : input.getExcludeFilters()) {
            list.add(excluded.getValue());
        }

        output.setExcludeFilters(list);

        if(input.getNotifyPeriod() != null) {
            output.setNotifyPeriod(convertNotifyPeriodFromRealm(input.getNotifyPeriod()));
        } else {
            // Rows saved without a period still read back with the default.
            output.setNotifyPeriod(getInitNotifyPeriod());
        }

        return output;
    }

    private RealmNotifyPeriod convertNotifyPeriodToRealm(NotifyPeriod input) {
        RealmNotifyPeriod output = new RealmNotifyPeriod();
        // The day is written as its toString text and read back with DayNotification.valueOf, so
        // the two must give the same spelling; a null day leaves the stored day unset.
        DayNotification day = input.getDay();

        if(day != null) {
            output.setDay(day.toString());
        }

        output.setTime(input.getTime());
        return output;
    }

    private NotifyPeriod convertNotifyPeriodFromRealm(RealmNotifyPeriod input) {
        NotifyPeriod output = new NotifyPeriod();
        // the day is stored only when it was set
        if (input.getDay() != null) {
            output.setDay(DayNotification.valueOf(input.getDay()));
        }
        output.setTime(input.getTime());
        return output;
    }

    /**
     * A new object is built on each call, so a caller that changes the returned period does not
     * alter later defaults.
     */
    private NotifyPeriod getInitNotifyPeriod() {
        NotifyPeriod notifyPeriod = new NotifyPeriod();
        notifyPeriod.setTime(8);
        notifyPeriod.setDay(DayNotification.DAILY);
        return notifyPeriod;
    }

}
