/*
 * Handles status 421: it shows the account-expired message on the registered dashboard, then on
 * dismissal resets the stored user id and closes the dashboard through the shared helper.
 */
package pl.brarero.flightsafety.rest.callback;

import android.content.DialogInterface;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.DialogUtils;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.sharedexperiences.components.ShareData;

class AccountExpiredStrategy extends StatusCodeStrategy {
	@Override
	public boolean isApplicable(int statusCode) {
		return statusCode == 421;
	}

	@Override
	public void handleError() {
		final DashboardActivity dashboardActivity = ShareData.getInstance().getDashboardActivity();

		// With no dashboard registered, no dialog appears, nothing is reset and the error is
		// dropped.
		if (dashboardActivity != null) {
			DialogUtils.showInformation(dashboardActivity, R.string.account_expired, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(final DialogInterface dialog) {
					// Unlike the session-expired path, the user id is reset as well as the token.
					PreferencesManager.setUserId("");
					closeDashboard(dashboardActivity);
				}
			});
		}
	}
}
