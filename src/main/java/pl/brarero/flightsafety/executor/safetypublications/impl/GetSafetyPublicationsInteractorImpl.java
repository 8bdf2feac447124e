/*
 * Fetches safety publications for an auth token and query arguments away from the main thread and
 * hands the response to the caller's Callback on the main thread. execute leaves the injected
 * instance untouched. It creates a fresh instance with the same executor, main thread and
 * SafetyPublicationsRestAPI, copies the token, query and callback into it, and submits that copy
 * to the executor. The copy's run issues the REST call through a SyncCallback, whose handlers post
 * either onGetSafetyPublicationsSuccess or onFailure through mainThread. Two overlapping execute
 * calls therefore never share fields: each reply reaches the callback passed with its own request.
 */
package pl.brarero.flightsafety.executor.safetypublications.impl;

import javax.inject.Inject;

import pl.brarero.flightsafety.executor.BaseInteractor;
import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.Interactor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.safetypublications.GetSafetyPublicationsInteractor;
import pl.brarero.flightsafety.rest.api.SafetyPublicationsRestAPI;
import pl.brarero.flightsafety.rest.callback.SyncCallback;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.SafetyPublicationsResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Runs one safety-publications request per execute call and posts the outcome to the main thread.
 */
public class GetSafetyPublicationsInteractorImpl extends BaseInteractor implements Interactor, GetSafetyPublicationsInteractor {

    private SafetyPublicationsRestAPI safetyPublicationsRestAPI;
    private Callback callback;
    private String authToken;
    private Query queryArguments;

    @Inject
    public GetSafetyPublicationsInteractorImpl(Executor executor, MainThread mainThread, SafetyPublicationsRestAPI safetyPublicationsRestAPI) {
        super(executor, mainThread);
        this.safetyPublicationsRestAPI = safetyPublicationsRestAPI;
    }

    @Override
    public void execute(String token, Query arguments, Callback callback) {
        // Each call runs on its own copy, so overlapping calls keep their own callbacks.
        GetSafetyPublicationsInteractorImpl request = new GetSafetyPublicationsInteractorImpl(executor, mainThread, safetyPublicationsRestAPI);
        // Writing the private fields of another object works here because the copy has this same
        // class. The injected instance never gets a token, a query or a callback of its own.
        request.authToken = token;
        request.queryArguments = arguments;
        request.callback = callback;
        this.executor.run(request);
    }

    @Override
    public void run() {
        safetyPublicationsRestAPI.getSafetyPublications(authToken, queryArguments, new SyncCallback<SafetyPublicationsResponse>() {
            @Override
            public void success(SafetyPublicationsResponse safetyPublicationsResponse, Response response) {
                // The parent's success handling runs first, and then the response is posted for
                // the UI thread.
                super.success(safetyPublicationsResponse, response);
                notifyGetSafetyPublicationsSuccess(safetyPublicationsResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                // The parent's failure handling runs before onFailure is posted.
                super.failure(error);
                notifyFailure();
            }
        });
    }

    /**
     * The response is captured in a final parameter so that the Runnable posted to the UI thread
     * can read it after this method has returned.
     */
    private void notifyGetSafetyPublicationsSuccess(final SafetyPublicationsResponse safetyPublicationsResponse) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetSafetyPublicationsSuccess(safetyPublicationsResponse);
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
