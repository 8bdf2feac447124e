package pl.brarero.flightsafety.view.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.domain.texts.Impressum;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.realm.service.ImpressumRealmService;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.NewsRestAPI;
import pl.brarero.flightsafety.rest.api.SafetyPublicationsRestAPI;
import pl.brarero.flightsafety.rest.api.SharedExperiencesRestAPI;
import pl.brarero.flightsafety.rest.api.TextsRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.callback.SyncCallback;
import pl.brarero.flightsafety.rest.query.QueryService;
import pl.brarero.flightsafety.rest.response.NewsResponse;
import pl.brarero.flightsafety.rest.response.SafetyPublicationsResponse;
import pl.brarero.flightsafety.rest.response.SharedExperiencesResponse;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment;
import pl.brarero.flightsafety.view.sharedexperiences.model.SEFilter;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Requests news, safety publications and shared experiences from the REST API using the newest
 * stored update date. It writes any returned records to Realm, then recounts the matching unread
 * badge.
 */
public class InitialDataManager {

    private List<News> newsList = new ArrayList<>();
    private List<SafetyPublication> safetyPublicationList = new ArrayList<>();
    private List<SharedExperience> sharedExperiencesList = new ArrayList<>();

    private NewsRealmService newsRealmService;
    private NewsRestAPI newsRestAPI;

    private SafetyPublicationsRealmService safetyPublicationsRealmService;
    private SafetyPublicationsRestAPI safetyPublicationsRestAPI;

    private ImpressumRealmService impressumRealmService;
    private TextsRestAPI textsRestAPI;
    private static WebView impressumWebView;

    private SharedExperiencesRealmService sharedExperiencesRealmService;
    private SharedExperiencesRestAPI sharedExperiencesRestAPI;

    /**
     * Each service gets its own Realm.getDefaultInstance() call. Realm instances are tied to the
     * thread that opens them, so the constructing thread matters for later use.
     */
    public InitialDataManager(){
        newsRealmService = new NewsRealmService(Realm.getDefaultInstance());
        newsRestAPI = RestServiceGenerator.createService(NewsRestAPI.class);

        safetyPublicationsRealmService = new SafetyPublicationsRealmService(Realm.getDefaultInstance());
        safetyPublicationsRestAPI = RestServiceGenerator.createService(SafetyPublicationsRestAPI.class);

        impressumRealmService = new ImpressumRealmService(Realm.getDefaultInstance());
        textsRestAPI = RestServiceGenerator.createService(TextsRestAPI.class);

        sharedExperiencesRealmService = new SharedExperiencesRealmService(Realm.getDefaultInstance());
        sharedExperiencesRestAPI = RestServiceGenerator.createService(SharedExperiencesRestAPI.class);
    }

     /**
      * context must be an Activity or the cast throws ClassCastException. All three requests, and
      * the Realm reads before them, start on the UI thread.
      */
     public void loadInitialData(final Context context){
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadNews();
                loadSafetyPublications();
                loadShareExperiences();
            }
        });
    }

    /**
     * The newest stored update date becomes the query's starting point.
     */
    public void loadNews(){
        Date latestUpdate = newsRealmService.latestUpdate();
        loadNews(latestUpdate);
    }

    public void loadNews(Date from) {
        // The locally stored news list goes into the query alongside the date.
        newsList = newsRealmService.findAllNewsByLanguage();

        newsRestAPI.getNews(PreferencesManager.getToken(), QueryService.createQuery(from, newsList), new SyncCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse newsResponse, Response response) {
                super.success(newsResponse, response);
                List<News> downloadedNewsList = newsResponse.getRecords();
                // An empty response skips the write. The badge is recounted from Realm either way.
                if (!newsResponse.getRecords().isEmpty()) {
                    newsRealmService.addOrUpdateList(downloadedNewsList);
                }
                BadgeManager.updateUnreadNewsCount();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // On failure the error is only logged, and stored data and badge counts stay as
                // they were.
                if (error != null && error.getMessage() != null) {
                    Log.e("NEWS_REST", error.getMessage());
                }
            }
        });
    }

    public void loadSafetyPublications(){
        Date latestUpdate = safetyPublicationsRealmService.latestUpdate();
        loadSafetyPublications(latestUpdate);
    }

    public void loadSafetyPublications(Date from) {
        safetyPublicationList = safetyPublicationsRealmService.findAllSafetyPublicationsByLanguage();

        // Uses the safety-publication query builder, unlike the news and shared-experience loads.
        safetyPublicationsRestAPI.getSafetyPublications(PreferencesManager.getToken(), QueryService.createSafetyPublicationQuery(from, safetyPublicationList), new SyncCallback<SafetyPublicationsResponse>() {
            @Override
            public void success(SafetyPublicationsResponse safetyPublicationsResponse, Response response) {
                super.success(safetyPublicationsResponse, response);
                List<SafetyPublication> downloadedSafetyPublicationList = safetyPublicationsResponse.getRecords();
                // An empty response skips the write. The badge is still recounted from Realm.
                if (!safetyPublicationsResponse.getRecords().isEmpty()) {
                    safetyPublicationsRealmService.addOrUpdateList(downloadedSafetyPublicationList);
                }
                BadgeManager.updateUnreadSafetyPubCount();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (error != null && error.getMessage() != null) {
                    Log.e("SAFETY_PUB_REST", error.getMessage());
                }
            }
        });
    }

    /**
     * Unlike the other loads, this sends no token and does not update any badge.
     */
    public void loadImpressum() {
        textsRestAPI.getImpressum(new Callback<List<Impressum>>() {
            @Override
            public void success(List<Impressum> impressums, Response response) {
                // An empty list leaves the stored impressum entries unchanged.
                if (!impressums.isEmpty()) {
                    impressumRealmService.addOrUpdateList(impressums);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void updateImpressum(String impressum) {
        impressumWebView = new WebView(App.getContext());

        WebSettings webSettings = impressumWebView.getSettings();
        webSettings.setAppCachePath(App.getContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        impressumWebView.loadData(impressum, "text/html; charset=UTF-8", "UTF-8");
    }

    public void loadShareExperiences(){
        Date latestUpdate = sharedExperiencesRealmService.latestUpdate();

        loadShareExperiences(latestUpdate);
    }

    /**
     * Does nothing until a user exists and SharedExperiencesFragment has set filteringData. Before
     * that, no request is sent and the badge is not recounted.
     */
    public void loadShareExperiences(Date from){
        if(PreferencesManager.userExists() && SharedExperiencesFragment.filteringData != null){
            // The local list passed to the query is the filtered one. It is limited to important
            // entries only when the active filter is IMPORTANT.
            sharedExperiencesList = sharedExperiencesRealmService.findFilteredSharedExperiences(SharedExperiencesFragment.filteringData, SEFilter.IMPORTANT.equals(SharedExperiencesFragment.activeFilter));

            sharedExperiencesRestAPI.getSharedExperiences(PreferencesManager.getToken(), QueryService.createQuery(from, sharedExperiencesList), new SyncCallback<SharedExperiencesResponse>() {
                @Override
                public void success(SharedExperiencesResponse sharedExperiencesResponse, Response response) {
                    super.success(sharedExperiencesResponse, response);
                    List<SharedExperience> sharedExperiences = sharedExperiencesResponse.getRecords();
                    // An empty response skips the write. The shared-experience count is still
                    // refreshed from Realm.
                    if (!sharedExperiences.isEmpty()) {
                        sharedExperiencesRealmService.addOrUpdateList(sharedExperiences);
                    }
                    BadgeManager.updateUnreadSharedExpCount();
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (error != null && error.getMessage() != null) {
                        Log.e("SHARED_EXP_REST", error.getMessage());
                    }
                }
            });
        }
    }
}
