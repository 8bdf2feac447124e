/*
 * Specializes the notification option adapter for time items. update only passes the list to the
 * parent, so rendering is shared.
 */
package pl.brarero.flightsafety.view.mysettings.adapter;

import android.app.Activity;

import java.util.List;

public class TimeNotificationsOptionsAdapter extends NotificationsOptionsAdapter<TimeNotificationItem> {

    public TimeNotificationsOptionsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void update(List<TimeNotificationItem> updateList) {
        super.update(updateList);
    }
}
