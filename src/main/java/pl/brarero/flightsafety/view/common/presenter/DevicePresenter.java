/*
 * Passes the saved user token and a wrapper holding the push device token to the injected
 * UpdateDeviceIdInteractor. Success and failure are only logged, so nothing in the view reacts and
 * no retry happens here.
 */
package pl.brarero.flightsafety.view.common.presenter;

import android.util.Log;

import javax.inject.Inject;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.PushNotificationsUtils;
import pl.brarero.flightsafety.domain.user.UserDeviceId;
import pl.brarero.flightsafety.domain.user.UserDeviceIdWrapper;
import pl.brarero.flightsafety.executor.settings.UpdateDeviceIdInteractor;

public class DevicePresenter implements DeviceContract.Presenter {

    public static final String TAG = DevicePresenter.class.getSimpleName();
    private UpdateDeviceIdInteractor updateDeviceIdInteractor;

    @Inject
    public DevicePresenter(UpdateDeviceIdInteractor updateDeviceIdInteractor) {
        this.updateDeviceIdInteractor = updateDeviceIdInteractor;
    }


    @Override
    public void updateDeviceId() {
        // Both tokens are read at call time, so calling this again after the push token changes
        // sends the new value.
        updateDeviceIdInteractor.execute(PreferencesManager.getToken(), getUserDeviceIdWrapper(), new UpdateDeviceIdInteractor.Callback() {
            @Override
            public void onUpdateDeviceIdSuccess() {
                Log.d(TAG, "onUpdateDeviceIdSuccess: ");
            }

            @Override
            public void onFailure() {
                Log.d(TAG, "onFailure: ");
            }
        });
    }

    // get wrapper with user device id to update
    private UserDeviceIdWrapper getUserDeviceIdWrapper() {
        // The device id is nested under the wrapper's notifications field, and that wrapper is the
        // object the interactor receives.
        UserDeviceIdWrapper userDeviceIdWrapper = new UserDeviceIdWrapper();
        UserDeviceId userDeviceId = new UserDeviceId();
        userDeviceId.setDeviceId(PushNotificationsUtils.getPushDeviceToken());
        userDeviceIdWrapper.setNotifications(userDeviceId);
        return userDeviceIdWrapper;
    }


}
