package pl.brarero.flightsafety.executor.news;

import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.response.NewsResponse;

/**
 * Fetches news in the background and reports the result through Callback on the main thread.
 */
public interface GetNewsInteractor {
    interface Callback{
        void onGetNewsSuccess(NewsResponse newsResponse);

        void onFailure();
    }

    void execute(String token, Query arguments, Callback callback);
}
