/*
 * Defines an asynchronous request for shared experiences: execute takes an auth token and a query,
 * and the Callback receives either the response or a failure.
 */
package pl.brarero.flightsafety.executor.sharedexperiences;

import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.SharedExperiencesResponse;

public interface GetSharedExperiencesInteractor {
    interface Callback{
        void onFailure();

        void onGetSharedExperiencesSuccess(SharedExperiencesResponse seResponse);
    }

    void execute(String token, Query arguments, Callback callback);
}
