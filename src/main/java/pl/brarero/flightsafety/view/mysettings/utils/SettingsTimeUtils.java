/*
 * Moves the share-experience notify period time between the local zone and UTC. It subtracts or
 * adds the current offset from DateUtils. The two methods undo each other while that offset stays
 * the same. No wrapping is applied, so a time of 1 with an offset of 2 gives -1 in UTC.
 */
package pl.brarero.flightsafety.view.mysettings.utils;

import pl.brarero.flightsafety.common.utils.DateUtils;
import pl.brarero.flightsafety.domain.notifications.NotifyPeriod;
import pl.brarero.flightsafety.domain.user.Settings;

public class SettingsTimeUtils {

    /**
     * Local to UTC: a time of 10 with an offset of 2 gives 8.
     */
    public static int getSettingsTimeInUTC(Settings settingsInCurrentTimeZone) {
        NotifyPeriod notifyPeriod = settingsInCurrentTimeZone.getNotifications().getShareExperience()
                .getNotifyPeriod();
        int notifyPeriodTime = notifyPeriod.getTime();
        int currentTimeZoneOffset = DateUtils.getCurrentTimeZoneOffsetFromUTC();
        
        return notifyPeriodTime - currentTimeZoneOffset;
    }

    /**
     * UTC to local: a time of 8 with an offset of 2 gives 10.
     */
    public static int getSettingsTimeToCurrentTimeZone(Settings settingsInUTCTimeZone) {
        NotifyPeriod notifyPeriod = settingsInUTCTimeZone.getNotifications().getShareExperience()
                .getNotifyPeriod();
        int notifyPeriodTime = notifyPeriod.getTime();
        int currentTimeZoneOffset = DateUtils.getCurrentTimeZoneOffsetFromUTC();

        return notifyPeriodTime + currentTimeZoneOffset;
    }
}
