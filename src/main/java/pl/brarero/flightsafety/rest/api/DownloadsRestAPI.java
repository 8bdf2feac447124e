/*
 * Declares the Retrofit call that POSTs a Query body and an Authorization header to the user's
 * downloads endpoint. Because the method returns void, the DownloadableResponse arrives
 * asynchronously through the callback.
 */
package pl.brarero.flightsafety.rest.api;

import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.DownloadableResponse;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface DownloadsRestAPI {

    @POST("/api/downloads/mine")
    void getDownloads(@Header("Authorization") String authorization, @Body Query query, Callback<DownloadableResponse> callback);
}
