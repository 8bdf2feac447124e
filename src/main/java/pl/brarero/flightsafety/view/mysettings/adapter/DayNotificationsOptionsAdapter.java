/*
 * Specializes the notification option adapter for day items. update only hands the list to the
 * parent, so rows render the same as other option lists.
 */
package pl.brarero.flightsafety.view.mysettings.adapter;

import android.app.Activity;

import java.util.List;

public class DayNotificationsOptionsAdapter extends NotificationsOptionsAdapter<DayNotificationItem> {

    public DayNotificationsOptionsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void update(List<DayNotificationItem> updateList) {
        super.update(updateList);
    }
}
