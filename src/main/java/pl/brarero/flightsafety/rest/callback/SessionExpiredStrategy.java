/*
 * Handles 401, 403 and 423 by showing the session-expired message on the registered dashboard. On
 * dismissal it opens the login screen and then closes the dashboard, keeping the stored user id.
 */
package pl.brarero.flightsafety.rest.callback;

import android.content.DialogInterface;
import android.content.Intent;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.DialogUtils;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.login.LoginActivity;
import pl.brarero.flightsafety.view.sharedexperiences.components.ShareData;

class SessionExpiredStrategy extends StatusCodeStrategy {
	@Override
	public boolean isApplicable(int statusCode) {
		return statusCode == 401 ||
				statusCode == 403 ||
				statusCode == 423;
	}

	@Override
	public void handleError() {
		final DashboardActivity dashboardActivity = ShareData.getInstance().getDashboardActivity();

		// With no dashboard registered, the error is ignored.
		if (dashboardActivity != null) {
			DialogUtils.showInformation(dashboardActivity, R.string.session_expired, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(final DialogInterface dialog) {
					// The dashboard's own launching intent is pointed at the login screen, so its
					// extras carry over to it.
					Intent intent = dashboardActivity.getIntent();
					intent.setClass(dashboardActivity, LoginActivity.class);
					dashboardActivity.startActivity(intent);
					closeDashboard(dashboardActivity);
				}
			});
		}
	}
}
