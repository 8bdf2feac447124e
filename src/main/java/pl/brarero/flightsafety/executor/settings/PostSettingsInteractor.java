package pl.brarero.flightsafety.executor.settings;

import pl.brarero.flightsafety.domain.user.Settings;

/**
 * Sends the user's settings in the background. Nobody waits for the answer.
 */
public interface PostSettingsInteractor {
    void execute(String token, Settings settings);
}
