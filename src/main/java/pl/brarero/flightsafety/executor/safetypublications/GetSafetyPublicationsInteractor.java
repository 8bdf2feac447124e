package pl.brarero.flightsafety.executor.safetypublications;

import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.SafetyPublicationsResponse;

/**
 * Fetches safety publications in the background and reports the result through Callback on the
 * main thread.
 */
public interface GetSafetyPublicationsInteractor {
    interface Callback{
        void onGetSafetyPublicationsSuccess(SafetyPublicationsResponse safetyPublicationsResponse);

        void onFailure();
    }

    void execute(String token, Query arguments, Callback callback);
}
