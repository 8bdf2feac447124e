/*
 * Sends a notification intent whose extras contain an extendable key to the profile screen on
 * DashboardActivity. isApplicable is null-safe for the intent and its extras; handleNotification
 * casts, so the activity must be a DashboardActivity.
 */
package pl.brarero.flightsafety.framework.notifications.strategy.impl;

import android.app.Activity;
import android.content.Intent;

import pl.brarero.flightsafety.framework.notifications.strategy.NotificationStrategy;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

public class ExpirationNotificationStrategy implements NotificationStrategy {
    @Override
    public boolean isApplicable(Intent intent) {
        return intent != null && intent.getExtras() != null && intent.getExtras().containsKey("extendable");
    }

    @Override
    public void handleNotification(Activity activity, Intent intent) {
        ((DashboardActivity) activity).openProfile();
    }
}
