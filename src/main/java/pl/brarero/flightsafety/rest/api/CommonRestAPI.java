/*
 * Declares the Retrofit call that fetches the environment description with an Authorization header
 * and delivers the result asynchronously through the callback.
 */
package pl.brarero.flightsafety.rest.api;

import pl.brarero.flightsafety.domain.common.Environment;
import pl.brarero.flightsafety.rest.callback.Callback;

import retrofit.http.GET;
import retrofit.http.Header;

public interface CommonRestAPI {

    @GET("/api/environment")
    void getEnvironment(@Header("Authorization") String authorization, Callback<Environment> response);
}
