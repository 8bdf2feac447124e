package pl.brarero.flightsafety.framework.notifications.service;

import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.view.common.presenter.DevicePresenter;

/**
 * Sends the new push token of this device to the backend whenever Firebase renews it.
 */
public class PushNotificationsInstanceIDService extends FirebaseInstanceIdService {

    @Inject
    DevicePresenter devicePresenter;

    @Override
    public void onTokenRefresh() {
        ((App) getApplication()).getApplicationComponent().inject(this);
        devicePresenter.updateDeviceId();
    }
}
