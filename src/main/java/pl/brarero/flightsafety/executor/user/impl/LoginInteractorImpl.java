/*
 * Logs a user in through the REST API and delivers the outcome on the main thread. execute stores
 * the account and callback on a fresh copy and hands it to the executor, whose run calls login.
 * The Retrofit callback then posts one of three Callback methods: a token on success, the HTTP
 * status when the server answered with an error, or a network failure when no response exists.
 */
package pl.brarero.flightsafety.executor.user.impl;

import javax.inject.Inject;

import pl.brarero.flightsafety.domain.user.Token;
import pl.brarero.flightsafety.executor.BaseInteractor;
import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.Interactor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.user.LoginInteractor;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.rest.model.LoginUserAccount;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginInteractorImpl extends BaseInteractor implements Interactor, LoginInteractor {

    private UserRestAPI userRestAPI;
    /**
     * This field and callback are filled only on the copy made by execute, and run reads them
     * there.
     */
    private LoginUserAccount loginUserAccount;
    private Callback callback;

    @Inject
    public LoginInteractorImpl(Executor executor, MainThread mainThread, UserRestAPI userRestAPI) {
        super(executor, mainThread);
        this.userRestAPI = userRestAPI;
    }

    @Override
    public void execute(LoginUserAccount loginUserAccount, Callback callback) {
        // Each call runs on its own copy, so overlapping calls keep their own account and callback.
        LoginInteractorImpl request = new LoginInteractorImpl(executor, mainThread, userRestAPI);
        request.loginUserAccount = loginUserAccount;
        request.callback = callback;
        // Dispatching the copy leaves this injected instance free for further calls.
        this.executor.run(request);
    }

    @Override
    public void run() {
        userRestAPI.login(loginUserAccount, new pl.brarero.flightsafety.rest.callback.Callback<Token>() {

            @Override
            public void success(Token token, Response response) {
                notifyGetTokenSuccess(token);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

                // An error with a server response reports its HTTP status, for example 401 becomes
                // onFailure(401). One without (network or unexpected) is a network failure.
                if(error.getResponse() != null) {
                    int status = error.getResponse().getStatus();
                    notifyFailure(status);
                }else{
                    notifyNetworkFailure();
                }
            }
        });
    }

    /**
     * Each notify method wraps the callback in a Runnable so it runs on the main thread rather
     * than where run executed.
     */
    private void notifyGetTokenSuccess(final Token token) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetTokenSuccess(token);
            }
        });
    }

    private void notifyFailure(final int status) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(status);
            }
        });
    }

    private void notifyNetworkFailure() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onNetworkFailure();
            }
        });
    }
}
