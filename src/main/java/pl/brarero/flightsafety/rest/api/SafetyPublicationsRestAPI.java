/*
 * Declares the Retrofit search call for safety publications. A Query body and an Authorization
 * header are sent as a POST, and the SafetyPublicationsResponse comes back asynchronously through
 * the callback.
 */
package pl.brarero.flightsafety.rest.api;

import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.SafetyPublicationsResponse;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface SafetyPublicationsRestAPI {

    @POST("/api/sp/search/mine")
    void getSafetyPublications(@Header("Authorization") String authorization, @Body Query query, Callback<SafetyPublicationsResponse> callback);

}
