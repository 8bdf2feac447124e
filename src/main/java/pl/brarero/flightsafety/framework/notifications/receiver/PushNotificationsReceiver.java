/*
 * Receives Firebase data messages and, when one carries a newsId key, sends an in-app local
 * broadcast with the DashboardActivity news action. Messages without that key, or with no data,
 * are only logged.
 */
package pl.brarero.flightsafety.framework.notifications.receiver;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pl.brarero.flightsafety.framework.notifications.manager.NewsNotificationsManager;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

public class PushNotificationsReceiver extends FirebaseMessagingService {

    public static final String TAG = "FIREBASE_PUSH";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived: ");

        if(remoteMessage != null && remoteMessage.getData() != null){
            Log.d(TAG, "onMessageReceived: remoteMessage.getData() = " + remoteMessage.getData());
            if(remoteMessage.getData().containsKey(NewsNotificationsManager.NEWS_ID)){
                //news notification received
                // The broadcast carries only the action; the news id itself is not copied into it.
                sendLocalBroadcast(DashboardActivity.PUSH_NEWS_RECEIVED);
            }
        }
    }

    /**
     * The parameter is used as the intent action string.
     */
    private void sendLocalBroadcast(String intent){
        Intent localIntent = new Intent(intent);
        // LocalBroadcastManager delivers the intent only to receivers registered inside this app
        // process.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
    }
}
