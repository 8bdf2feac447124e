/*
 * Fetches the environment for an auth token away from the main thread and delivers the result to
 * the caller's Callback on the main thread. execute stores the token and callback in fields of
 * this instance, then hands the instance itself to the executor, whose worker thread later calls
 * run. run makes the REST call with the stored token. Its success and failure handlers each post
 * exactly one notification through mainThread, so the Callback is invoked on the UI thread
 * whatever thread the REST answer arrives on.
 */
package pl.brarero.flightsafety.executor.common.impl;

import javax.inject.Inject;

import pl.brarero.flightsafety.domain.common.Environment;
import pl.brarero.flightsafety.executor.BaseInteractor;
import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.Interactor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.common.GetEnvironmentInteractor;
import pl.brarero.flightsafety.rest.api.CommonRestAPI;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Runs one environment request per execute call and posts the outcome to the main thread.
 */
public class GetEnvironmentInteractorImpl extends BaseInteractor implements Interactor, GetEnvironmentInteractor {

    private CommonRestAPI commonRestAPI;
    private Callback callback;
    private String authToken;

    @Inject
    public GetEnvironmentInteractorImpl(Executor executor, MainThread mainThread, CommonRestAPI commonRestAPI) {
        super(executor, mainThread);
        this.commonRestAPI = commonRestAPI;
    }

    @Override
    public void execute(String token, Callback callback) {
        this.authToken = token;
        this.callback = callback;
        // The instance itself is the unit of work, so both fields must be set before this
        // hand-off, because run and the posted Runnables read them later on other threads.
        this.executor.run(this);
    }

    @Override
    public void run() {
        commonRestAPI.getEnvironment(authToken, new pl.brarero.flightsafety.rest.callback.Callback<Environment>() {
            @Override
            public void success(Environment environment, Response response) {
                notifyGetEnvironmentSuccess(environment);
            }

            @Override
            public void failure(RetrofitError error) {
                // The parent's error handling runs first, and only after it is the caller told
                // through onFailure.
                super.failure(error);
                notifyFailure();
            }
        });
    }

    private void notifyGetEnvironmentSuccess(final Environment environment) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetEnvironmentSuccess(environment);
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
