/*
 * Matches the /impressum path, ignoring case, and always asks the callback to open the impressum
 * screen.
 */
package pl.brarero.flightsafety.framework.deeplink.impl;

import android.net.Uri;

import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;

public class ImpressumInAppDeepLink implements InAppDeepLinkStrategy {

    public static final String PATH = "/impressum";

    @Override
    public boolean isApplicable(Uri deepLink) {
        return deepLink.getPath()!=null && deepLink.getPath().equalsIgnoreCase(PATH);
    }

    @Override
    public void handleInAppDeepLink(Callback callback, Uri deepLink) {
        // No stored-user check here, unlike the profile, downloads and emergency handlers.
        callback.openImpressum();
    }
}
