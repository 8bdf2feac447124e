/*
 * Base for status handlers: isApplicable picks by code, handleError reacts, and closeDashboard is
 * the shared way both handlers end the session.
 */
package pl.brarero.flightsafety.rest.callback;

import android.app.Activity;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.view.sharedexperiences.components.ShareData;

abstract class StatusCodeStrategy {
	abstract boolean isApplicable(int statusCode);

	abstract void handleError();

	void closeDashboard(Activity activity) {
		PreferencesManager.setToken("");
		// Once the dashboard is unregistered, later expiry errors find no dashboard and skip the
		// dialog.
		ShareData.getInstance().setDashboardActivity(null);
		activity.finish();
	}
}
