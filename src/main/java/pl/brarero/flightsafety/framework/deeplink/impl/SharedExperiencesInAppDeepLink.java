/*
 * Matches the /sharedexperiences path, ignoring case. With a stored user, it opens one entry when
 * the link has a fragment and the list otherwise. Without a stored user, it shows the not-found
 * message.
 */
package pl.brarero.flightsafety.framework.deeplink.impl;

import android.net.Uri;
import android.util.Log;

import org.apache.commons.lang3.StringUtils;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;

public class SharedExperiencesInAppDeepLink implements InAppDeepLinkStrategy {

    public static final String PATH = "/sharedexperiences";

    @Override
    public boolean isApplicable(Uri deepLink) {
        return deepLink.getPath()!=null && deepLink.getPath().equalsIgnoreCase(PATH);
    }

    @Override
    public void handleInAppDeepLink(Callback callback, Uri deepLink) {
        Log.d("IN_APP_DL", "handleInAppDeepLink: " + PATH);
        // The user check comes first, so without a stored user even a link with an id only shows
        // the not-found message.
        if (PreferencesManager.userExists()){
            // The fragment is kept encoded. /sharedexperiences#5 opens the details for "5". A null
            // or empty fragment opens the list.
            String id = deepLink.getEncodedFragment();
            if (StringUtils.isNotEmpty(id)){
                callback.openSharedExperiencesDetails(id);
            } else {
                callback.openSharedExperiencesList();
            }
        } else {
            callback.showNotFoundMessage();
        }
    }
}
