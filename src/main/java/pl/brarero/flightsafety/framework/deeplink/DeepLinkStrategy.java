/*
 * Base for deep-link handlers. A subclass sets prefix in its constructor. The caller tests a link
 * with isApplicable, stores it with setDeepLink, and then calls handleDeepLink.
 */
package pl.brarero.flightsafety.framework.deeplink;

import android.app.Activity;
import android.net.Uri;

public abstract class DeepLinkStrategy {

    protected Uri deepLink;

    protected String prefix;

    public boolean isApplicable(Uri deepLink) {
        // A link with no query never matches. Otherwise it matches when prefix is a query key; for
        // example, ?code=x matches prefix "code".
        return deepLink.getQuery() != null && deepLink.getQueryParameterNames().contains(prefix);
    }

    /**
     * Must be called before handleDeepLink, because subclasses read deepLink there.
     */
    public void setDeepLink(Uri deepLink) {
        this.deepLink = deepLink;
    }

    public abstract void handleDeepLink(Activity sourceActivity);
}
