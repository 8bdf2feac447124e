/*
 * Matches the /emergency path, ignoring case. When a user is stored in preferences, it asks the
 * callback to open the emergency screen; otherwise it asks for the not-found message.
 */
package pl.brarero.flightsafety.framework.deeplink.impl;

import android.net.Uri;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;

public class EmergencyInAppDeepLink implements InAppDeepLinkStrategy {

    public static final String PATH = "/emergency";

    @Override
    public boolean isApplicable(Uri deepLink) {
        // A null path fails the check before equalsIgnoreCase runs; /EMERGENCY also matches.
        return deepLink.getPath()!=null && deepLink.getPath().equalsIgnoreCase(PATH);
    }

    @Override
    public void handleInAppDeepLink(Callback callback, Uri deepLink) {
        // The stored-user check guards the screen; links with no stored user fall through to the
        // not-found message.
        if (PreferencesManager.userExists()){
            callback.openEmergency();
        } else {
            callback.showNotFoundMessage();
        }
    }
}
