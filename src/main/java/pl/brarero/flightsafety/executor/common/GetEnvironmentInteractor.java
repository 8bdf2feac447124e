package pl.brarero.flightsafety.executor.common;

import pl.brarero.flightsafety.domain.common.Environment;

/**
 * Fetches the environment in the background and reports the result through Callback on the main
 * thread.
 */
public interface GetEnvironmentInteractor {
    interface Callback{
        void onGetEnvironmentSuccess(Environment environment);

        void onFailure();
    }

    void execute(String token, Callback callback);
}
