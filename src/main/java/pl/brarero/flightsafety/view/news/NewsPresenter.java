/*
 * Keeps the news list in sync between the REST service, the Realm store and the screen. Downloads
 * go through the interactor. Non-empty results are written to Realm, and the cached list is
 * reloaded from there and pushed to the view. The cached list drives later queries, position
 * lookups and marking items read. The view may be null, and every call to it is guarded.
 */
package pl.brarero.flightsafety.view.news;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Data;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.executor.news.GetNewsInteractor;
import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.query.QueryService;
import pl.brarero.flightsafety.rest.response.NewsResponse;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;

@Data
@Singleton
public class NewsPresenter implements NewsContract.Presenter {
    private GetNewsInteractor getNewsInteractor;
    private NewsRealmService newsRealmService;
    private NewsContract.View view;
    /**
     * Starts empty and is replaced by each reload from Realm. It is also passed to QueryService
     * when a request is built.
     */
    private List<News> newsList;

    @Inject
    public NewsPresenter(GetNewsInteractor getNewsInteractor, NewsRealmService newsRealmService) {
        this.getNewsInteractor = getNewsInteractor;
        this.newsRealmService = newsRealmService;
        this.newsList = new ArrayList<>();
    }

    @Override
    public void getNewsFromRest() {
        String token = PreferencesManager.getToken();

        // The query is built from the newest update time stored in Realm and from the cached list.
        Query query = QueryService.createQuery(newsRealmService.latestUpdate(), newsList);

        getNewsInteractor.execute(token, query, new GetNewsInteractor.Callback() {
            @Override
            public void onGetNewsSuccess(NewsResponse newsResponse) {
                List<News> downloadedNewsList = newsResponse.getRecords();

                // An empty response leaves both Realm and the cached list untouched, but the
                // refresh indicator is still stopped.
                if (!downloadedNewsList.isEmpty()) {
                    newsRealmService.addOrUpdateList(downloadedNewsList);

                    getNewsFromDB();
                }
                
                // The view is set through the setter that Lombok's @Data adds, and it can be
                // absent when no screen is attached.
                if(view != null) {
                    view.setSwipeRefreshing(false);
                }
            }

            @Override
            public void onFailure() {
                if(view != null) {
                    view.setSwipeRefreshing(false);
                }
            }
        });
    }

    @Override
    public void getNewsFromRestWithRedirect(final String newsId, final InAppDeepLinkStrategy.Callback redirectCallback) {
        String token = PreferencesManager.getToken();
        Query query = QueryService.createQuery(newsRealmService.latestUpdate(), newsList);

        getNewsInteractor.execute(token, query, new GetNewsInteractor.Callback() {
            @Override
            public void onGetNewsSuccess(NewsResponse newsResponse) {
                List<News> downloadedNewsList = newsResponse.getRecords();

                if (!downloadedNewsList.isEmpty()) {
                    newsRealmService.addOrUpdateList(downloadedNewsList);
                    // Only the cached list is refreshed here, and the view is not told about it.
                    newsList = newsRealmService.findAllNewsByLanguage();
                }

                // The lookup runs even after an empty download, so an item already stored can
                // still be opened. Items marked removed count as not found.
                News news = newsRealmService.findObjectById(newsId);
                if (news != null && !news.isRemoved()) {
                    redirectCallback.openNewsDetails(newsId);
                } else {
                    redirectCallback.showNotFoundMessage();
                }
            }

            @Override
            public void onFailure() {
                // Any failure reports not found, even when the item is already stored locally.
                redirectCallback.showNotFoundMessage();
            }
        });
    }

    @Override
    public News getNewsFromDBById(String newsId) {
        return newsRealmService.findObjectById(newsId);
    }

    @Override
    public Integer getNewsPosition(String elementId) {
        // Linear search over the cached list. It returns null when the id is absent, so callers
        // must check the result before unboxing it.
        for (int i = 0; i < newsList.size(); i++) {
            // Calls equals on the stored id, so each cached item needs a non-null id.
            if (newsList.get(i).get_id().equals(elementId)) {
                return i;
            }
        }

        return null;
    }

    @Override
    public void getNewsFromDB() {
        // Replaces the cached list reference that the other methods read.
        newsList = newsRealmService.findAllNewsByLanguage();

        if (view != null) {
            view.updateNewsList(newsList);
        }    
    }

    @Override
    public void readAllNews() {
        // With an empty cache nothing is marked, and the badge and store are left alone.
        if (!newsList.isEmpty()) {
            for (News news : newsList) {
                // Changes the cached objects themselves, which updateList below then saves.
                news.setRead(true);
            }

            BadgeManager.allNewsRead();

            newsRealmService.updateList(newsList);

            if (view != null) {
                view.updateNewsList(newsList);
            }
        }
    }
}
