/*
 * Handles links with an id query parameter. It stores the value as the user id, closes the
 * dashboard if the shared ShareData holder has one, and opens the login screen. The receiving
 * activity is then finished.
 */
package pl.brarero.flightsafety.framework.deeplink.impl;

import android.app.Activity;
import android.content.Intent;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.UriUtils;
import pl.brarero.flightsafety.framework.deeplink.DeepLinkStrategy;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.login.LoginActivity;
import pl.brarero.flightsafety.view.sharedexperiences.components.ShareData;

public class AccountLoginDeepLinkStrategy extends DeepLinkStrategy {

    public AccountLoginDeepLinkStrategy() {
        prefix = "id";
    }

    @Override
    public void handleDeepLink(Activity sourceActivity) {
        String userId = UriUtils.getValueFromUri(deepLink, prefix);
        // The id from the link replaces the stored user id before any screen changes.
        PreferencesManager.setUserId(userId);

        // The dashboard is reached through the ShareData singleton. A null result means none is
        // registered, and then nothing is closed. Closing it keeps an old dashboard from staying
        // under the new login screen.
        DashboardActivity dashboardActivity = ShareData.getInstance().getDashboardActivity();
        if (dashboardActivity != null) {
            dashboardActivity.finish();
        }

        Intent intent = new Intent(sourceActivity, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing login screen and clears the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        sourceActivity.startActivity(intent);

        sourceActivity.finish();
    }
}
