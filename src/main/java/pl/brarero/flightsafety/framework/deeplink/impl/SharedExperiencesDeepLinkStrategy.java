/*
 * Handles links whose path is exactly /se. With a stored user, it starts the launcher with an
 * extra marking a shared-experiences link, and the launcher reuses an existing instance. Without a
 * stored user, it starts the dashboard. In both cases the activity that received the link is
 * finished.
 */
package pl.brarero.flightsafety.framework.deeplink.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.deeplink.DeepLinkStrategy;
import pl.brarero.flightsafety.view.activity.LauncherActivity;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

public class SharedExperiencesDeepLinkStrategy extends DeepLinkStrategy {

    /**
     * Boolean extra key, set to true on the launcher intent.
     */
    public static final String SHARED_EXP_DEEP_LINK = "isSharedExpDeepLink";

    public SharedExperiencesDeepLinkStrategy() {
        // Here prefix holds a path, not a query parameter name.
        prefix = "/se";
    }

    @Override
    public boolean isApplicable(Uri deepLink) {
        // This replaces the base query-key test with an exact, case-sensitive path match, so /se
        // matches and /SE or /se/ do not.
        return deepLink.getPath()!=null && deepLink.getPath().equals(prefix);
    }

    @Override
    public void handleDeepLink(Activity sourceActivity) {
        if (PreferencesManager.userExists()) {
            Intent intent = new Intent(sourceActivity, LauncherActivity.class);
            intent.putExtra(SHARED_EXP_DEEP_LINK, true);
            // CLEAR_TOP with SINGLE_TOP reuses a launcher already in the task and clears the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            sourceActivity.startActivity(intent);

            sourceActivity.finish();
        } else {
            // Without a stored user, the dashboard is started with no flags and no extra.
            Intent intent = new Intent(sourceActivity, DashboardActivity.class);
            sourceActivity.startActivity(intent);

            sourceActivity.finish();
        }
    }
}
