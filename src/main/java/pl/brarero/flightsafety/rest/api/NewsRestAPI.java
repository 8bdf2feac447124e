/*
 * Declares the Retrofit call that POSTs a Query body and an Authorization header to the user's
 * news endpoint. The void return makes it asynchronous, and the NewsResponse is delivered to the
 * callback.
 */
package pl.brarero.flightsafety.rest.api;

import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.NewsResponse;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface NewsRestAPI {
    @POST("/api/news/mine")
    void getNews(@Header("Authorization") String authorization, @Body Query query, Callback<NewsResponse> callback);
}
