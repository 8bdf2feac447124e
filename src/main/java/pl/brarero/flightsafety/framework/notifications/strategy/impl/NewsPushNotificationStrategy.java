/*
 * Handles notification intents whose extras contain newsId by building a NewsNotificationsManager
 * for the activity and passing it that id. isApplicable is null-safe; each handled intent gets a
 * new manager, with its own Realm, which navigates to the news item.
 */
package pl.brarero.flightsafety.framework.notifications.strategy.impl;

import android.app.Activity;
import android.content.Intent;

import pl.brarero.flightsafety.framework.notifications.manager.NewsNotificationsManager;
import pl.brarero.flightsafety.framework.notifications.strategy.NotificationStrategy;

public class NewsPushNotificationStrategy implements NotificationStrategy {
    @Override
    public boolean isApplicable(Intent intent) {
        return intent != null && intent.getExtras() != null && intent.getExtras().containsKey(NewsNotificationsManager.NEWS_ID);
    }

    @Override
    public void handleNotification(Activity activity, Intent intent) {
        NewsNotificationsManager manager = new NewsNotificationsManager(activity);
        manager.handleNewsNotification(intent.getExtras().getString(NewsNotificationsManager.NEWS_ID));
    }
}
