/*
 * Routes an intent flagged with the shared-experiences deep-link boolean extra to the shared
 * experiences list on DashboardActivity. A missing extra counts as false; handleIntent casts, so
 * the activity must be a DashboardActivity.
 */
package pl.brarero.flightsafety.framework.intent.impl;

import android.app.Activity;
import android.content.Intent;

import pl.brarero.flightsafety.framework.deeplink.impl.SharedExperiencesDeepLinkStrategy;
import pl.brarero.flightsafety.framework.intent.IntentStrategy;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

public class SharedExperiencesIntentStrategy implements IntentStrategy {

    @Override
    public boolean isApplicable(Intent intent) {
        return intent.getBooleanExtra(SharedExperiencesDeepLinkStrategy.SHARED_EXP_DEEP_LINK, false);
    }

    @Override
    public void handleIntent(Activity activity, Intent intent) {
        ((DashboardActivity) activity).openSharedExperiencesList();
    }
}
