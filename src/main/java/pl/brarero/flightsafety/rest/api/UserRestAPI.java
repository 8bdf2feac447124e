/*
 * Declares the Retrofit calls for signing in, fetching the profile, confirming invitations and
 * password resets, extending the account, inviting oneself and validating invitation tokens. Void
 * methods deliver their result asynchronously through the callback.
 */
package pl.brarero.flightsafety.rest.api;

import pl.brarero.flightsafety.domain.user.Token;
import pl.brarero.flightsafety.domain.user.User;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.model.ConfirmUserAccount;
import pl.brarero.flightsafety.rest.model.Email;
import pl.brarero.flightsafety.rest.model.LoginUserAccount;
import pl.brarero.flightsafety.rest.model.ValidateToken;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

public interface UserRestAPI {

    @POST("/api/user/login")
    void login(@Body LoginUserAccount account, Callback<Token> callback);

    /**
     * Uses the same endpoint as login, but the non-void return makes Retrofit run it on the
     * calling thread. It returns the Token directly and throws RetrofitError on failure, so it
     * must not be called on the Android main thread.
     */
    @POST("/api/user/login")
    Token loginSynch(@Body LoginUserAccount account);

    @GET("/api/user/profile")
    void getUserProfile(@Header("Authorization") String authorization, Callback<User> callback);

    /**
     * This call, along with reset, confirmReset and validateToken, carries no Authorization
     * header, unlike getUserProfile, extendAccount and inviteMyself.
     */
    @POST("/api/user/confirm")
    void confirmInvitation(@Body ConfirmUserAccount confirmUserAccount, Callback<Token> callback);

    @POST("/api/user/password/reset")
    void reset(@Body Email email, Callback<Token> callback);

    @POST("/api/user/password/confirm")
    void confirmReset(@Body ConfirmUserAccount account, Callback<Token> callback);

    @POST("/api/user/extend")
    void extendAccount(@Header(value = "Authorization") String authorization, @Body Email email, Callback<Object> callback);

    @GET("/api/user/invite/myself")
    void inviteMyself(@Header(value = "Authorization") String authorization, Callback<Object> callback);

    @POST("/api/user/invite/token/validate")
    void validateToken(@Body ValidateToken tokenValue, Callback<Object> callback);


}
