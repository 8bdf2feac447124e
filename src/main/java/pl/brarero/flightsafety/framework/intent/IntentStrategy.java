/*
 * Contract for intent handlers: test an intent, then act on an activity.
 */
package pl.brarero.flightsafety.framework.intent;

import android.app.Activity;
import android.content.Intent;

public interface IntentStrategy {
    boolean isApplicable(Intent intent);

    void handleIntent(Activity activity, Intent intent);
}
