/*
 * Contract for notification handlers: match an intent, then act on an activity.
 */
package pl.brarero.flightsafety.framework.notifications.strategy;

import android.app.Activity;
import android.content.Intent;

public interface NotificationStrategy {
    boolean isApplicable(Intent intent);
    void handleNotification(Activity activity, Intent intent);
}
