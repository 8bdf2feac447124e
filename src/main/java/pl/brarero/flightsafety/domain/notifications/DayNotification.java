package pl.brarero.flightsafety.domain.notifications;

import java.util.Arrays;
import java.util.List;

/**
 * The day a shared-experience notification is sent: every day or once a week on the given day.
 * The order matches the labels of R.array.notifications_day_array.
 */
public enum DayNotification {
    DAILY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    public static List<DayNotification> getAllValuesAsList() {
        return Arrays.asList(values());
    }
}
