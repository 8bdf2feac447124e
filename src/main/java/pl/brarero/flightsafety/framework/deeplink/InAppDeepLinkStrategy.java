/*
 * Contract for handlers of links opened inside the app. isApplicable tests a Uri, and
 * handleInAppDeepLink answers through the caller's Callback, which does the actual navigation.
 */
package pl.brarero.flightsafety.framework.deeplink;

import android.net.Uri;

public interface InAppDeepLinkStrategy {
    boolean isApplicable(Uri deepLink);

    void handleInAppDeepLink(Callback callback, Uri deepLink);

    /**
     * In the handlers here, the String arguments carry the link's encoded fragment as an item id,
     * such as "42" from /news#42.
     */
    interface Callback {
        void showNotFoundMessage();

        void openProfile();

        void openDownloads();

        void openEmergency();

        void openSettings();

        void openImpressum();

        void openNewsDetails(String fragment);

        void openNewsList();

        void openSharedExperiencesList();

        void openSharedExperiencesDetails(String fragment);

        void openSafetyPublicationsList();

        void openSafetyPublicationsDetails(String fragment);
    }
}
