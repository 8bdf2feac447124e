package pl.brarero.flightsafety.executor.settings;

import pl.brarero.flightsafety.domain.user.Settings;

/**
 * Fetches the settings stored for a device and reports them through Callback on the main thread.
 */
public interface GetSettingsInteractor {
    interface Callback{
        void onGetSettingsSuccess(Settings settings);

        void onFailure();
    }

    void execute(String deviceId, Callback callback);
}
