/*
 * Keeps the list of safety publications for a screen. It loads them from the Realm store or from a
 * REST call and holds a sorted, text-filtered copy that the view shows. Two lists are shared
 * state: safetyPublicationList is the full stored set, and viewSafetyPublicationList is what the
 * view lists and what position lookups index. Fetches go through the interactor with a query built
 * from the store's latest update time. On success the records are saved, both lists are reloaded
 * from the store, and filterSafetyPublications rebuilds the view list. A view must be set before
 * most methods run, since they call it directly.
 */
package pl.brarero.flightsafety.view.safetypublications;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Data;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.executor.safetypublications.GetSafetyPublicationsInteractor;
import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.query.QueryService;
import pl.brarero.flightsafety.rest.response.SafetyPublicationsResponse;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.common.adapter.StickyListHeadersAdapterImpl;
import pl.brarero.flightsafety.view.safetypublications.common.SortOption;
import pl.brarero.flightsafety.view.safetypublications.manager.SafetyPublicationsManager;
import pl.brarero.flightsafety.view.safetypublications.strategy.SafetyPublicationSortStrategy;
import pl.brarero.flightsafety.view.safetypublications.strategy.impl.DateSortStrategy;
import pl.brarero.flightsafety.view.safetypublications.strategy.impl.KindSortStrategy;
import pl.brarero.flightsafety.view.safetypublications.strategy.impl.TypeSortStrategy;

@Data
@Singleton
public class SafetyPublicationsPresenter implements SafetyPublicationsContract.Presenter {

    private SafetyPublicationsRealmService safetyPublicationsRealmService;

    private GetSafetyPublicationsInteractor getSafetyPublicationsInteractor;

    private SafetyPublicationsContract.View view;

    /**
     * Chooses both the highlighted sort control and which strategy or sort routine orders the
     * lists; it is DATE until changed.
     */
    private SortOption activeSortOption;

    /**
     * Matched, ignoring case, as a substring of the current version's title or body.
     */
    private String searchText;

    private List<SafetyPublication> safetyPublicationList = new ArrayList<>();

    private List<SafetyPublication> viewSafetyPublicationList = new ArrayList<>();

    /**
     * Each strategy reports through isApplicable which SortOption it handles.
     */
    private List<SafetyPublicationSortStrategy> sortStrategies = Lists.newArrayList(new SafetyPublicationSortStrategy[]{new DateSortStrategy(), new KindSortStrategy(), new TypeSortStrategy()});

    /**
     * Starts sorted by date, with an empty search and empty lists; the view is not set here and
     * must be attached before use.
     */
    @Inject
    public SafetyPublicationsPresenter(SafetyPublicationsRealmService safetyPublicationsRealmService, GetSafetyPublicationsInteractor getSafetyPublicationsInteractor) {
        this.safetyPublicationsRealmService = safetyPublicationsRealmService;
        this.getSafetyPublicationsInteractor = getSafetyPublicationsInteractor;
        this.activeSortOption = SortOption.DATE;
        this.searchText = "";
        this.safetyPublicationList = new ArrayList<>();
        this.viewSafetyPublicationList = new ArrayList<>();
    }

    /**
     * Stores the option, then restyles the controls and resorts the list at once.
     */
    @Override
    public void setActiveSortOption(SortOption sortOption) {
        this.activeSortOption = sortOption;
        updateActiveSortOption();
    }

    /**
     * Resorts the current view list rather than the full list, so the list keeps any filtering
     * already applied. A null option throws NullPointerException from the switch on the enum.
     */
    @Override
    public void updateActiveSortOption() {
        // Clears every highlight first, so only the selected control ends up styled.
        view.clearSortOptionStyle();
        switch (activeSortOption){
            case DATE:
                view.setDateAsActiveSort();
                viewSafetyPublicationList = SafetyPublicationsManager.sortByDate(viewSafetyPublicationList);
                view.updateSafetyPublicationsList(viewSafetyPublicationList);
                break;
            case TYPE:
                view.setTypeAsActiveSort();
                viewSafetyPublicationList = SafetyPublicationsManager.sortByType(viewSafetyPublicationList);
                view.updateSafetyPublicationsList(viewSafetyPublicationList);
                break;
            case KIND:
                view.setKindAsActiveSort();
                viewSafetyPublicationList = SafetyPublicationsManager.sortByKind(viewSafetyPublicationList);
                view.updateSafetyPublicationsList(viewSafetyPublicationList);
                break;
        }
    }

    /**
     * Every strategy is asked in order. If more than one applies, the last one's result wins; if
     * none applies, the view list is left as it was. The source is the full list, so any earlier
     * filtering is dropped.
     */
    @Override
    public void sortSafetyPublications() {
        for (SafetyPublicationSortStrategy strategy : sortStrategies) {
            if(strategy.isApplicable(activeSortOption)){
                viewSafetyPublicationList = strategy.sort(safetyPublicationList);
            }
        }
    }

    @Override
    public void getSafetyPublicationsFromRest() {
        String authToken = PreferencesManager.getToken();
        // The query carries the latest update time in the store and the list held in memory.
        Query query = QueryService.createSafetyPublicationQuery(safetyPublicationsRealmService.latestUpdate(), safetyPublicationList);
        getSafetyPublicationsInteractor.execute(authToken, query, new GetSafetyPublicationsInteractor.Callback() {
            @Override
            public void onGetSafetyPublicationsSuccess(SafetyPublicationsResponse safetyPublicationsResponse) {
                List<SafetyPublication> restSafetyPublicationList = safetyPublicationsResponse.getRecords();
                // An empty response changes no lists and leaves the view untouched, apart from
                // stopping the refresh indicator.
                if (!restSafetyPublicationList.isEmpty()) {
                    // Nulls are gathered first and removed after the loop, because removing
                    // elements inside a for-each loop over the same list would throw
                    // ConcurrentModificationException.
                    List<SafetyPublication> nullSPList = new ArrayList<>();
                    for (SafetyPublication safetyPublication : restSafetyPublicationList) {
                        if(safetyPublication == null){
                            nullSPList.add(safetyPublication);
                        }
                    }
                    restSafetyPublicationList.removeAll(nullSPList);
                    // Counts records not flagged removed. For records [A, null, B] with B removed,
                    // the null step leaves [A, B] and the count is 1, which is passed to the
                    // view's adapter holders.
                    int count = 0;
                    for (SafetyPublication safetyPublication : restSafetyPublicationList) {
                        if(!safetyPublication.isRemoved()){
                            count++;
                        }
                    }
                    view.addToAdapterHolders(count);
                    safetyPublicationsRealmService.addOrUpdateList(restSafetyPublicationList);
                    // Both lists are reloaded from the store after saving, so they hold the stored
                    // records for the current language rather than only the response.
                    safetyPublicationList = safetyPublicationsRealmService.findAllSafetyPublicationsByLanguage();
                    viewSafetyPublicationList = safetyPublicationsRealmService.findAllSafetyPublicationsByLanguage();
                    // The view list is sorted by the active option. filterSafetyPublications then
                    // rebuilds it from the full list with the search text applied, before the view
                    // is updated.
                    if (SortOption.TYPE.equals(activeSortOption)) {
                        viewSafetyPublicationList = SafetyPublicationsManager.sortByType(viewSafetyPublicationList);
                    } else if (SortOption.KIND.equals(activeSortOption)) {
                        viewSafetyPublicationList = SafetyPublicationsManager.sortByKind(viewSafetyPublicationList);
                    } else if (SortOption.DATE.equals(activeSortOption)) {
                        viewSafetyPublicationList = SafetyPublicationsManager.sortByDate(viewSafetyPublicationList);
                    }
                    filterSafetyPublications();
                    view.updateSafetyPublicationsList(viewSafetyPublicationList);
                }
                // Runs whether or not new records arrived, and the failure path does the same, so
                // the pull-to-refresh indicator stops on every outcome.
                view.setSwipeRefreshing(false);
            }

            @Override
            public void onFailure() {
                view.setSwipeRefreshing(false);
            }
        });
    }

    /**
     * Does the same fetch as getSafetyPublicationsFromRest, but without the adapter count or a
     * direct view update, so it can run with no view attached. Afterwards it decides whether a
     * deep link to spId can be opened.
     */
    @Override
    public void getSafetyPublicationsFromRestWithRedirect(String spId, InAppDeepLinkStrategy.Callback redirectCallback) {
        String authToken = PreferencesManager.getToken();
        Query query = QueryService.createSafetyPublicationQuery(safetyPublicationsRealmService.latestUpdate(), safetyPublicationList);
        getSafetyPublicationsInteractor.execute(authToken, query, new GetSafetyPublicationsInteractor.Callback() {
            @Override
            public void onGetSafetyPublicationsSuccess(SafetyPublicationsResponse safetyPublicationsResponse) {
                List<SafetyPublication> restSafetyPublicationList = safetyPublicationsResponse.getRecords();
                if (!restSafetyPublicationList.isEmpty()) {
                    List<SafetyPublication> nullSPList = new ArrayList<>();
                    for (SafetyPublication safetyPublication : restSafetyPublicationList) {
                        if(safetyPublication == null){
                            nullSPList.add(safetyPublication);
                        }
                    }
                    restSafetyPublicationList.removeAll(nullSPList);
                    safetyPublicationsRealmService.addOrUpdateList(restSafetyPublicationList);
                    safetyPublicationList = safetyPublicationsRealmService.findAllSafetyPublicationsByLanguage();
                    viewSafetyPublicationList = safetyPublicationsRealmService.findAllSafetyPublicationsByLanguage();
                    if (SortOption.TYPE.equals(activeSortOption)) {
                        viewSafetyPublicationList = SafetyPublicationsManager.sortByType(viewSafetyPublicationList);
                    } else if (SortOption.KIND.equals(activeSortOption)) {
                        viewSafetyPublicationList = SafetyPublicationsManager.sortByKind(viewSafetyPublicationList);
                    } else if (SortOption.DATE.equals(activeSortOption)) {
                        viewSafetyPublicationList = SafetyPublicationsManager.sortByDate(viewSafetyPublicationList);
                    }
                    filterSafetyPublications();
                }
                // The lookup runs even when the response was empty, so an id already in the store
                // still opens.
                SafetyPublication safetyPublication = safetyPublicationsRealmService.findObjectById(spId);
                // A record that is missing or flagged removed gives the not-found message instead
                // of the details screen.
                if(safetyPublication != null && !safetyPublication.isRemoved()){
                    redirectCallback.openSafetyPublicationsDetails(spId);
                }
                else {
                    redirectCallback.showNotFoundMessage();
                }
            }

            @Override
            public void onFailure() {
                // A failed request gives the not-found message even if spId is in the store,
                // because the store is not checked on this path.
                redirectCallback.showNotFoundMessage();
            }
        });
    }

    @Override
    public SafetyPublication getSafetyPublicationsFromDBById(String spId) {
        return safetyPublicationsRealmService.findObjectById(spId);
    }

    @Override
    public Integer getSafetyPublicationsPosition(String spId) {
        // Returns the index of the first match in the view list, which the details pager pages
        // over, or null when no id matches.
        Integer position = null;
        for (int i = 0; i < viewSafetyPublicationList.size(); i++) {
            if (viewSafetyPublicationList.get(i).get_id().equals(spId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Loads both lists from the store and shows the view list as stored, without sorting it or
     * applying the search text.
     */
    @Override
    public void getSafetyPublicationsFromDB() {
        safetyPublicationList = safetyPublicationsRealmService.findAllSafetyPublicationsByLanguage();
        viewSafetyPublicationList = safetyPublicationsRealmService.findAllSafetyPublicationsByLanguage();
        view.updateSafetyPublicationsList(viewSafetyPublicationList);
    }

    @Override
    public void filterSafetyPublications() {
        // Filters the full stored list, sorted by the active option, ignoring case, on the title or
        // body of the current version; records without a current version never pass. The result
        // replaces the view list.
        sortSafetyPublications();
        Collection<SafetyPublication> filteredArray = StickyListHeadersAdapterImpl.filter(safetyPublicationList, new Predicate<SafetyPublication>() {
            @Override
            public boolean apply(SafetyPublication input) {
                Version version = SafetyPublicationsManager.getCurrentVersion(input);
                return version != null && (version.getTitle().toLowerCase().contains(searchText.toLowerCase()) || version.getBody().toLowerCase().contains(searchText.toLowerCase()));
            }
        });
        // The cast requires StickyListHeadersAdapterImpl.filter to return a List; any other
        // Collection throws ClassCastException here.
        viewSafetyPublicationList = (List<SafetyPublication>) filteredArray;
        // view may be unset when a link is opened before the screen was ever shown.
        if (view != null) {
            view.updateSafetyPublicationsList(viewSafetyPublicationList);
        }
    }

    /**
     * Marks every held record read, updates the badge and saves the list. It then rebuilds the
     * view list through sort and filter with the current search text. An empty list does nothing,
     * not even the badge update.
     */
    @Override
    public void readAllSafetyPublications() {
        if (!safetyPublicationList.isEmpty()) {
            for (SafetyPublication publication : safetyPublicationList) {
                // The change is made on the in-memory objects and written to the store by
                // updateList below.
                publication.setRead(true);
            }
            BadgeManager.allSafetyPubRead();
            safetyPublicationsRealmService.updateList(safetyPublicationList);
            viewSafetyPublicationList = safetyPublicationList;
            sortSafetyPublications();
            filterSafetyPublications();
        }
    }
}
