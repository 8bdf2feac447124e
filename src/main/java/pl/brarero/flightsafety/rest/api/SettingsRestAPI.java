/*
 * Declares the Retrofit calls on the user settings endpoints, each of which reports its result
 * asynchronously through a callback. The three POST methods to the user path share that path and
 * differ only in the body they send, so the body type decides which settings are changed.
 */
package pl.brarero.flightsafety.rest.api;

import pl.brarero.flightsafety.domain.user.Settings;
import pl.brarero.flightsafety.domain.user.ShareExperienceFilteringWrapper;
import pl.brarero.flightsafety.domain.user.UserDeviceIdWrapper;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.model.BadgeCounter;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface SettingsRestAPI {

    @POST("/api/settings/user")
    void postSettings(@Header("Authorization") String authorization, @Body Settings settings, Callback<Settings> callback);

    @POST("/api/settings/user")
    void updateFilteringSettings(@Header("Authorization") String authorization, @Body ShareExperienceFilteringWrapper wrapper, Callback<Object> callback);

    @POST("/api/settings/user")
    void postDeviceId(@Header("Authorization") String authorization, @Body UserDeviceIdWrapper wrapper, Callback<Object> callback);

    /**
     * Unlike the other calls, this one sends no Authorization header and passes the device id as a
     * query parameter. Query here is Retrofit's query annotation, not the project's Query body
     * type.
     */
    @GET("/api/settings/user")
    void getSettings(@Query("deviceId") String deviceId, Callback<Settings> response);

    @POST("/api/settings/badgeCounter")
    void postBadgeCount(@Header("Authorization") String authorization, @Body BadgeCounter badgeCounter, Callback<Object> callback);
}
