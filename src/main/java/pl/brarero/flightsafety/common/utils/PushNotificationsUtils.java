package pl.brarero.flightsafety.common.utils;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Push notification helpers.
 */
public class PushNotificationsUtils {

    /**
     * @return the token that push messages for this device are sent to, null while there is none
     */
    public static String getPushDeviceToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
