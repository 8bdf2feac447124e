package pl.brarero.flightsafety.view.bottombar.manager;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.Realm;

import me.leolin.shortcutbadger.ShortcutBadger;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.PushNotificationsUtils;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.model.BadgeCounter;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Unread counts, the bottom bar and the Realm are static. The static methods therefore act on
 * whatever the most recently constructed instance stored.
 */
public class BadgeManager {
    private static ViewGroup bottomBar;
    private static Realm realm;

    private static int unreadNews = 0;
    private static int unreadSafetyPub = 0;
    private static int unreadSharedExp = 0;

    /**
     * Must run before any static method, since bottomBar and realm start as null. Each
     * construction replaces both and reloads all three counts from Realm.
     */
    public BadgeManager(ViewGroup bottomBar){
        BadgeManager.bottomBar = bottomBar;

        realm = Realm.getDefaultInstance();
        unreadNews = new NewsRealmService(realm).countUnread();
        unreadSafetyPub = new SafetyPublicationsRealmService(realm).countUnread();
        unreadSharedExp = new SharedExperiencesRealmService(realm).countUnread();

    }

    public static void updateUnreadNewsCount(){
        unreadNews = new NewsRealmService(realm).countUnread();
        updateBadges();
    }

    /**
     * Increment and decrement change only the cached number without querying Realm. The update*
     * methods resync it from stored data.
     */
    public static void incrementUndreadNewsCount(){
        unreadNews++;
        updateBadges();
    }

    /**
     * Nothing keeps the count at or above zero. Any value below 1 simply hides the badge.
     */
    public static void decrementUndreadNewsCount(){
        unreadNews--;
        updateBadges();
    }

    public static void allNewsRead(){
        unreadNews = 0;
        updateBadges();
    }

    public static void updateUnreadSafetyPubCount(){
        unreadSafetyPub = new SafetyPublicationsRealmService(realm).countUnread();
        updateBadges();
    }

    public static void incrementUnreadSafetyPubCount(){
        unreadSafetyPub++;
        updateBadges();
    }

    public static void decrementUnreadSafetyPubCount(){
        unreadSafetyPub--;
        updateBadges();
    }

    public static void allSafetyPubRead(){
        unreadSafetyPub = 0;
        updateBadges();
    }

    public static void updateUnreadSharedExpCount(){
        unreadSharedExp = new SharedExperiencesRealmService(realm).countUnread();
        updateBadges();
    }

    public static void incrementUnreadSharedExpCount(){
        unreadSharedExp++;
        updateBadges();
    }

    public static void decrementUnreadSharedExpCount(){
        unreadSharedExp--;
        updateBadges();
    }

    public static void allSharedExpRead(){
        unreadSharedExp = 0;
        updateBadges();
    }

    /**
     * Every count change ends here. It refreshes the bar badges, the launcher icon badge and the
     * server-side counter together.
     */
    public static void updateBadges(){

        TextView news = (TextView) bottomBar.findViewById(R.id.news_badge);
        TextView sp = (TextView) bottomBar.findViewById(R.id.safetyPub_badge);

        updateView(news, unreadNews);
        updateView(sp, unreadSafetyPub);

        // The shared-experience badge is touched only when a user exists. Its count is still part
        // of the totals below.
        if(PreferencesManager.userExists()) {
            TextView se = (TextView) bottomBar.findViewById(R.id.sharedExp_badge);
            updateView(se, unreadSharedExp);
        }

        ShortcutBadger.applyCount(App.getContext(), unreadNews + unreadSafetyPub + unreadSharedExp);

        sendBadgeCount();

    }


    /**
     * A zero or negative count uses INVISIBLE rather than GONE, so the badge keeps its layout
     * space.
     */
    private static void updateView(TextView textView, Integer count){
        if (count > 0) {
            textView.setText(String.valueOf(count));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts the same total as the launcher badge, e.g. 2 news + 1 publication + 0 shared = 3. The
     * outcome is only logged and nothing retries a failed post.
     */
    private static void sendBadgeCount(){
        BadgeCounter badgeCounter = new BadgeCounter();
        badgeCounter.setDeviceId(PushNotificationsUtils.getPushDeviceToken());
        badgeCounter.setBadgeCounter(unreadNews + unreadSafetyPub + unreadSharedExp);

        SettingsRestAPI settingsRestService = RestServiceGenerator.createService(SettingsRestAPI.class);
        settingsRestService.postBadgeCount(PreferencesManager.getToken(), badgeCounter, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                super.success(o, response);
                Log.d("BADGE_COUNTER", "success: ");
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d("BADGE_COUNTER", "failure: ");
            }
        });
    }

}
