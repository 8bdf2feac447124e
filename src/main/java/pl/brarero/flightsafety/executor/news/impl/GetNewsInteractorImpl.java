/*
 * Fetches news for an auth token and query arguments away from the main thread and delivers the
 * response to the caller's Callback on the main thread. execute does not run the request on the
 * injected instance. Instead it builds a new instance that shares the same executor, main thread
 * and NewsRestAPI, copies the token, query and callback into it, and submits that copy. The copy's
 * run makes the REST call through a SyncCallback. Its handlers post either onGetNewsSuccess or
 * onFailure through mainThread, each exactly once per answer.
 */
package pl.brarero.flightsafety.executor.news.impl;

import javax.inject.Inject;

import pl.brarero.flightsafety.executor.BaseInteractor;
import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.Interactor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.news.GetNewsInteractor;
import pl.brarero.flightsafety.rest.api.NewsRestAPI;
import pl.brarero.flightsafety.rest.callback.SyncCallback;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.NewsResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Runs one news request per execute call and posts the outcome to the main thread.
 */
public class GetNewsInteractorImpl extends BaseInteractor implements Interactor, GetNewsInteractor {

    private NewsRestAPI newsRestAPI;
    private Callback callback;
    private String authToken;
    private Query queryArguments;

    @Inject
    public GetNewsInteractorImpl(Executor executor, MainThread mainThread, NewsRestAPI newsRestAPI) {
        super(executor, mainThread);
        this.newsRestAPI = newsRestAPI;
    }

    @Override
    public void execute(String token, Query arguments, Callback callback) {
        // Each call runs on its own copy, so overlapping calls keep their own callbacks.
        GetNewsInteractorImpl request = new GetNewsInteractorImpl(executor, mainThread, newsRestAPI);
        // The private fields can be written here because the copy has the same class. None of the
        // three is ever set on the injected instance, which serves only to spawn copies.
        request.authToken = token;
        request.queryArguments = arguments;
        request.callback = callback;
        this.executor.run(request);
    }

    @Override
    public void run() {
        newsRestAPI.getNews(authToken, queryArguments, new SyncCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse newsResponse, Response response) {
                // The parent's success handling runs before the response is posted to the main
                // thread.
                super.success(newsResponse, response);
                notifyGetNewsSuccess(newsResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                // The parent's failure handling runs first, and only then is onFailure posted.
                super.failure(error);
                notifyFailure();
            }
        });
    }

    private void notifyGetNewsSuccess(final NewsResponse newsResponse) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetNewsSuccess(newsResponse);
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
