/*
 * Handles Firebase instance-ID token refreshes: each call injects the DevicePresenter from the
 * app's component and then asks it to update the device id.
 */
package pl.brarero.flightsafety.framework.notifications.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.view.common.presenter.DevicePresenter;

public class PushNotificationsInstanceIDService extends FirebaseInstanceIdService {

    public static final String TAG = "FIREBASE_PUSH";

    /**
     * Null until onTokenRefresh injects it.
     */
    @Inject
    DevicePresenter devicePresenter;

    @Override
    public void onTokenRefresh() {
        Log.d(TAG, "onTokenRefresh: ");
        ((App) getApplication()).getApplicationComponent().inject(this);
        devicePresenter.updateDeviceId();
    }
}
