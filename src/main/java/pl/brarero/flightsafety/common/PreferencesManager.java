package pl.brarero.flightsafety.common;

import pl.brarero.flightsafety.common.utils.ResourcesUtils;

/**
 * Keeps the session of the user (id and token) and the fingerprint choice in the shared
 * preferences. An empty user id means that no user is known.
 */
public class PreferencesManager {

    private static final String TOKEN = "token";
    private static final String USER_ID = "userId";
    private static final String FINGERPRINT_ENABLED = "fingerprintEnabled";

    public static String getToken() {
        return ResourcesUtils.getSharedPreferences().getString(TOKEN, "");
    }

    public static void setToken(String token) {
        ResourcesUtils.getSharedPreferences().edit().putString(TOKEN, token).commit();
    }

    public static String getUserId() {
        return ResourcesUtils.getSharedPreferences().getString(USER_ID, "");
    }

    public static void setUserId(String userId) {
        ResourcesUtils.getSharedPreferences().edit().putString(USER_ID, userId).commit();
    }

    public static boolean userExists() {
        return !getUserId().isEmpty();
    }

    public static boolean isFingerprintEnabled() {
        return ResourcesUtils.getSharedPreferences().getBoolean(FINGERPRINT_ENABLED, false);
    }

    public static void setFingerprintEnabled(boolean fingerprintEnabled) {
        ResourcesUtils.getSharedPreferences().edit().putBoolean(FINGERPRINT_ENABLED, fingerprintEnabled).commit();
    }
}
