package pl.brarero.flightsafety.domain.notifications;

import lombok.Data;

/**
 * When shared-experience notifications are sent: the day and the hour.
 */
@Data
public class NotifyPeriod {
    private DayNotification day;
    private int time;
}
