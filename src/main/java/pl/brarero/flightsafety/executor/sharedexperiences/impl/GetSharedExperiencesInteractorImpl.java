/*
 * Fetches shared experiences from the REST API away from the caller and hands the outcome back on
 * the main thread. execute copies the token, query and callback into a fresh instance and passes
 * that instance to the executor, which invokes its run. run issues the API call with a
 * SyncCallback whose success or failure posts the matching Callback method through mainThread.
 */
package pl.brarero.flightsafety.executor.sharedexperiences.impl;

import javax.inject.Inject;

import pl.brarero.flightsafety.executor.BaseInteractor;
import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.Interactor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.sharedexperiences.GetSharedExperiencesInteractor;
import pl.brarero.flightsafety.rest.api.SharedExperiencesRestAPI;
import pl.brarero.flightsafety.rest.callback.SyncCallback;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.SharedExperiencesResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetSharedExperiencesInteractorImpl extends BaseInteractor implements Interactor,  GetSharedExperiencesInteractor {

    private SharedExperiencesRestAPI sharedExperiencesRestAPI;
    /**
     * Set only on the per-call copy made by execute, like authToken and queryArguments; the
     * injected instance leaves all three null, so run is meant to be reached only through execute.
     */
    private Callback callback;
    private String authToken;
    private Query queryArguments;

    @Inject
    public GetSharedExperiencesInteractorImpl(Executor executor, MainThread mainThread, SharedExperiencesRestAPI sharedExperiencesRestAPI) {
        super(executor, mainThread);
        this.sharedExperiencesRestAPI = sharedExperiencesRestAPI;
    }

    @Override
    public void execute(String token, Query arguments, Callback callback) {
        // Each call runs on its own copy, so overlapping calls keep their own callbacks.
        GetSharedExperiencesInteractorImpl request = new GetSharedExperiencesInteractorImpl(executor, mainThread, sharedExperiencesRestAPI);
        request.authToken = token;
        request.queryArguments = arguments;
        request.callback = callback;
    // The original instance only dispatches; the copy is what the executor runs.
    this.executor.run(request);
    }

    @Override
    public void run() {
        // In each branch the anonymous SyncCallback calls its superclass hook first, then posts
        // the result.
        sharedExperiencesRestAPI.getSharedExperiences(authToken, queryArguments, new SyncCallback<SharedExperiencesResponse>() {
            @Override
            public void success(SharedExperiencesResponse seResponse, Response response) {
                super.success(seResponse, response);
                notifyGetSharedExperiencesSuccess(seResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                notifyFailure();
            }
        });
    }

    private void notifyGetSharedExperiencesSuccess(final SharedExperiencesResponse seResponse) {
        // Posting puts the callback on the main thread, not on whatever thread the executor used
        // to invoke run.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetSharedExperiencesSuccess(seResponse);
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
