/*
 * Handles links with a token query parameter. It opens the password reset screen with that value
 * and finishes the activity that received the link.
 */
package pl.brarero.flightsafety.framework.deeplink.impl;

import android.app.Activity;
import android.content.Intent;

import pl.brarero.flightsafety.common.utils.UriUtils;
import pl.brarero.flightsafety.framework.deeplink.DeepLinkStrategy;
import pl.brarero.flightsafety.view.activity.ResetPasswordActivity;

public class ResetPasswordDeepLinkStrategy extends DeepLinkStrategy {

    public ResetPasswordDeepLinkStrategy() {
        prefix = "token";
    }

    @Override
    public void handleDeepLink(Activity sourceActivity) {
        // Reads the "token" parameter from the link stored through setDeepLink.
        String token = UriUtils.getValueFromUri(deepLink, prefix);

        Intent intent = new Intent(sourceActivity, ResetPasswordActivity.class);
        // The extra key is "accountToken", the same key the activation handler uses, even though
        // this link's parameter is named token.
        intent.putExtra("accountToken", token);
        // CLEAR_TOP with SINGLE_TOP reuses a reset screen already in the task rather than stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        sourceActivity.startActivity(intent);

        sourceActivity.finish();
    }
}
