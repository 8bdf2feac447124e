/*
 * Matches the /news path, ignoring case. It opens one news item when the link has a fragment and
 * the news list otherwise. No stored user is required.
 */
package pl.brarero.flightsafety.framework.deeplink.impl;

import android.net.Uri;
import android.util.Log;

import org.apache.commons.lang3.StringUtils;

import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;

public class NewsInAppDeepLink implements InAppDeepLinkStrategy {

    public static final String PATH = "/news";

    @Override
    public boolean isApplicable(Uri deepLink) {
        return deepLink.getPath()!=null && deepLink.getPath().equalsIgnoreCase(PATH);
    }

    @Override
    public void handleInAppDeepLink(Callback callback, Uri deepLink) {
        Log.d("IN_APP_DL", "handleInAppDeepLink: " + PATH);
        // The fragment is kept encoded. /news#12 gives "12" and opens details. /news gives null
        // and /news# gives an empty string, and isNotEmpty sends both to the list.
        String id = deepLink.getEncodedFragment();
        if (StringUtils.isNotEmpty(id)){
            callback.openNewsDetails(id);
        } else {
            callback.openNewsList();
        }
    }
}
