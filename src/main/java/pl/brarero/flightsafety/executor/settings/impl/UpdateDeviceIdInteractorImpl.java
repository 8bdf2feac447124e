/*
 * Sends a wrapped push device id with an auth token away from the main thread and tells the
 * caller's Callback on the main thread whether it worked. execute stores the token, the wrapper
 * and the callback on this instance and hands the instance itself to the executor. The worker's
 * call to run then posts the wrapper through SettingsRestAPI. On success or failure exactly one
 * notification is posted through mainThread, and success carries no data.
 */
package pl.brarero.flightsafety.executor.settings.impl;

import javax.inject.Inject;

import pl.brarero.flightsafety.domain.user.UserDeviceIdWrapper;
import pl.brarero.flightsafety.executor.BaseInteractor;
import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.Interactor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.settings.UpdateDeviceIdInteractor;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends the device id once per execute call and posts the outcome to the main thread.
 */
public class UpdateDeviceIdInteractorImpl extends BaseInteractor implements Interactor, UpdateDeviceIdInteractor {

    private SettingsRestAPI settingsRestAPI;
    private Callback callback;
    private String authToken;
    private UserDeviceIdWrapper userDeviceIdWrapper;

    @Inject
    public UpdateDeviceIdInteractorImpl(Executor executor, MainThread mainThread, SettingsRestAPI settingsRestAPI) {
        super(executor, mainThread);
        this.settingsRestAPI = settingsRestAPI;
    }

    @Override
    public void execute(String token, UserDeviceIdWrapper userDeviceIdWrapper, Callback callback) {
        this.authToken = token;
        this.userDeviceIdWrapper = userDeviceIdWrapper;
        this.callback = callback;
        // All three fields must be in place before this hand-off, because run and the posted
        // Runnables read them later on other threads.
        this.executor.run(this);
    }

    @Override
    public void run() {
        settingsRestAPI.postDeviceId(authToken, userDeviceIdWrapper, new pl.brarero.flightsafety.rest.callback.Callback<Object>() {
            @Override
            public void success(Object result, Response response) {
                // The answer body is typed as Object and ignored, so only the fact of success
                // reaches the caller.
                notifyUpdateDeviceIdSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                // The parent's error handling runs before onFailure is posted.
                super.failure(error);
                notifyFailure();
            }
        });
    }

    private void notifyUpdateDeviceIdSuccess() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onUpdateDeviceIdSuccess();
            }
        });
    }

    private void notifyFailure() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }
}
