package pl.brarero.flightsafety.framework.notifications.service;
// LOCAL SCRATCH, not committed (branch settings writes the real one)
public class PushNotificationsInstanceIDService extends com.google.firebase.iid.FirebaseInstanceIdService {
    pl.brarero.flightsafety.view.common.presenter.DevicePresenter devicePresenter;
}
