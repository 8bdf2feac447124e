/*
 * Checks Google Play Services on every resume, then opens either the login or the dashboard screen
 * and finishes. When Play Services needs an update the user can resolve, it shows the Play
 * Services error dialog instead and finishes once that dialog is dismissed. Because onPause
 * dismisses the dialog, leaving the screen also ends the activity. Before forwarding, selected
 * extras from the launching intent are copied onto the new intent.
 */
package pl.brarero.flightsafety.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.BaseActivity;
import pl.brarero.flightsafety.framework.deeplink.impl.SharedExperiencesDeepLinkStrategy;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.login.LoginActivity;

public class LauncherActivity extends BaseActivity {
  /**
   * Request code given to getErrorDialog for the Play Services resolution screen.
   */
  private int PLAY_SERVICES_REQUEST_CODE = 2404;

  private Dialog errorDialog;

  public LauncherActivity() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();

    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
    if (googleApiAvailability != null) {
      int playServicesStatus = googleApiAvailability.isGooglePlayServicesAvailable(getApplicationContext());

      // Only the update-required status stops the flow; any other status, including missing or
      // disabled services, falls through to normal navigation.
      if (playServicesStatus == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED &&
          googleApiAvailability.isUserResolvableError(playServicesStatus)) {
        displayGooglePlayServicesAlert(googleApiAvailability, playServicesStatus);
        // Returning here skips navigation and finish(); the dialog's dismiss listener ends the
        // activity instead.
        return;
      }
    }

    Intent launcherIntent = new Intent();
    handleIncomingIntent(launcherIntent);

    // A stored user is sent to login, and anyone else to the dashboard.
    if (PreferencesManager.userExists()) {
      launcherIntent.setClass(this, LoginActivity.class);
      startActivity(launcherIntent);
    } else {
      launcherIntent.setClass(this, DashboardActivity.class);
      startActivity(launcherIntent);
    }

    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (errorDialog != null) {
      errorDialog.dismiss();
    }
  }

  private void displayGooglePlayServicesAlert(GoogleApiAvailability googleApiAvailability, int playServicesStatus) {
    errorDialog = googleApiAvailability.getErrorDialog(this, playServicesStatus, PLAY_SERVICES_REQUEST_CODE);
    // Touches outside do not close the dialog, but any dismissal, including from onPause, finishes
    // the activity through the listener below.
    errorDialog.setCanceledOnTouchOutside(false);
    errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        finish();
      }
    });
    errorDialog.show();
  }

  private void handleIncomingIntent(Intent launcherIntent) {
    Intent incomingIntent = getIntent();

    if (incomingIntent != null && incomingIntent.hasExtra("newsId")) {
      // Copied as a string from the incoming extras.
      launcherIntent.putExtra("newsId", incomingIntent.getExtras().getString("newsId"));
    }

    if (incomingIntent != null && incomingIntent.hasExtra("extendable")) {
      // Only the presence of the extra matters: the forwarded value is always true, whatever the
      // incoming one was.
      launcherIntent.putExtra("extendable", true);
    }

    if (incomingIntent != null && incomingIntent.hasExtra(SharedExperiencesDeepLinkStrategy.SHARED_EXP_DEEP_LINK)) {
      // Copied as a boolean, reading false if the incoming value is not a boolean.
      launcherIntent.putExtra(SharedExperiencesDeepLinkStrategy.SHARED_EXP_DEEP_LINK, incomingIntent.getBooleanExtra(SharedExperiencesDeepLinkStrategy.SHARED_EXP_DEEP_LINK, false));
    }
  }
}
