package pl.brarero.flightsafety.executor.settings;

import pl.brarero.flightsafety.domain.user.UserDeviceIdWrapper;

/**
 * Sends the push device id of the user in the background and reports the outcome through Callback
 * on the main thread.
 */
public interface UpdateDeviceIdInteractor {
    interface Callback{
        void onUpdateDeviceIdSuccess();

        void onFailure();
    }

    void execute(String token, UserDeviceIdWrapper userDeviceIdWrapper, Callback callback);
}
