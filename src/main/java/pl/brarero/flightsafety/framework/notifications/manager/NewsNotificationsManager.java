/*
 * Opens the details screen for the news item named by a push notification, fetching it from the
 * server first when the local Realm store lacks it. The constructor loads the current-language
 * news list from Realm; handleNewsNotification looks the id up locally and either navigates at
 * once or calls the news REST API, stores the returned records, reloads the list and then
 * navigates. Navigation opens the news list on the DashboardActivity and pushes the details pager
 * on top, positioned at the item. The Realm opened with the manager is closed once handling ends
 * on every path, so a manager handles one notification.
 */
package pl.brarero.flightsafety.framework.notifications.manager;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.framework.notifications.listener.OnNewsDownloaded;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.NewsRestAPI;
import pl.brarero.flightsafety.rest.callback.SyncCallback;
import pl.brarero.flightsafety.rest.query.QueryService;
import pl.brarero.flightsafety.rest.response.NewsResponse;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.news.fragment.NewsDetailsListFragment;
import pl.brarero.flightsafety.view.news.manager.NewsManager;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsNotificationsManager implements OnNewsDownloaded {

    public static final String NEWS_ID = "newsId";
    public static final String NEWS_TITLE = "newsTitle";
    public static final String NEWS_CONTENT = "newsContent";
    public static final String NEWS_DATE = "newsDate";

    private List<News> newsList = new ArrayList<>();
    private List<News> downloadedNewsList = new ArrayList<>();
    private NewsRestAPI newsRestService = RestServiceGenerator.createService(NewsRestAPI.class);
    /**
     * The Realm instance belongs to the thread that constructs this manager; it is closed once
     * the notification is handled.
     */
    private Realm realm = Realm.getDefaultInstance();
    /**
     * Field initializers run before the constructor body, so realm and this service exist when the
     * constructor queries the list.
     */
    private NewsRealmService newsRealmService = new NewsRealmService(realm);
    private Activity activity;

    public NewsNotificationsManager(Activity activity){
        // This list decides the pager position and also goes into the REST query.
        newsList = newsRealmService.findAllNewsByLanguage();
        this.activity = activity;
    }

    public void handleNewsNotification(String newsId){
        News newsFromDB = loadNewsFromDBById(newsId);
        if(newsFromDB != null){
            goToNewsDetails(newsFromDB);
            // Closed only after navigation, since goToNewsDetails still reads news and newsList,
            // which came from this Realm.
            realm.close();
        }else{
            // The REST callbacks close the Realm on both success and failure.
            loadNewsFromRest(newsId);
        }
    }

    private void goToNewsDetails(News news){
        ((DashboardActivity) activity).openNewsList();
        // The list screen loads the presenter's list, which the details pager pages over.
        activity.getFragmentManager().executePendingTransactions();

        // With no current version nothing beyond the news list is opened.
        Version version = NewsManager.getCurrentVersion(news);
        if (version != null) {
            Bundle arguments = new Bundle();

            arguments.putString(NEWS_ID, news.get_id());
            arguments.putString(NEWS_TITLE, version.getTitle());
            arguments.putString(NEWS_CONTENT, version.getBody());
            arguments.putString(NEWS_DATE, news.getSection());
            // The details pager opens at this position of the list it pages over.
            for (int i = 0; i < newsList.size(); i++) {
                // There is no break, so a repeated id leaves the last match; with no match the key
                // is left out. Example: ids a, b, c and news id b give position 1.
                if (newsList.get(i).get_id().equals(news.get_id())) {
                    arguments.putInt(NewsDetailsListFragment.KEY_SELECTED_POSITION, i);
                }
            }

            FragmentChangeManager fragmentChangeManager = new FragmentChangeManager(activity, NewsDetailsListFragment.class);
            fragmentChangeManager.replaceFragmentWithBundleAndBackStack(arguments);
        }

    }

    private News loadNewsFromDBById(String newsId){
        return newsRealmService.findObjectById(newsId);
    }

    private void loadNewsFromRest(final String newsId){
        // The query is built from the latest stored update and the current list, and the records
        // returned are merged into Realm.
        newsRestService.getNews(PreferencesManager.getToken(),
                QueryService.createQuery(newsRealmService.latestUpdate(), newsList),
                new SyncCallback<NewsResponse>() {
                    @Override
                    public void success(NewsResponse newsResponse, Response response) {
                        super.success(newsResponse, response);
                        downloadedNewsList = newsResponse.getRecords();
                        if (!downloadedNewsList.isEmpty()) {
                            newsRealmService.addOrUpdateList(downloadedNewsList);
                            // The list is reloaded so the new item can be found for the pager
                            // position.
                            newsList = newsRealmService.findAllNewsByLanguage();
                        }

                        News news = newsRealmService.findObjectById(newsId);

                        // If the id is still missing after the sync, nothing opens and the Realm
                        // is simply closed.
                        if(!newsList.isEmpty() && news != null){
                            onNewsDownloaded(news);
                        }
                        realm.close();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (error != null && error.getMessage() != null) {
                            Log.e("NEWS_REST", error.getMessage());
                        }
                        realm.close();
                    }
                }
        );
    }

    @Override
    public void onNewsDownloaded(News news) {
        goToNewsDetails(news);
    }
}
