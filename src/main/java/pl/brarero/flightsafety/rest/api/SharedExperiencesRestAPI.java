/*
 * Declares the Retrofit search call for shared experiences. A Query body and an Authorization
 * header are POSTed, and the SharedExperiencesResponse arrives asynchronously through the
 * callback.
 */
package pl.brarero.flightsafety.rest.api;

import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.SharedExperiencesResponse;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface SharedExperiencesRestAPI {
    @POST("/api/se/search/mine")
    void getSharedExperiences(@Header("Authorization") String authorization, @Body Query query, Callback<SharedExperiencesResponse> callback);
}
