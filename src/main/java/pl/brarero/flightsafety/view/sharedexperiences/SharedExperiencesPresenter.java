/*
 * Presenter for the shared experiences screen, kept as a single instance, that loads items from
 * the local realm store, pulls updates through a REST interactor and pushes results to its view.
 * The active filter and the filtering data live in static fields of SharedExperiencesFragment, so
 * this class and that fragment share them. The last filtered query result is cached in
 * sharedExperiencesList and reused for position lookups, bulk reading and the next REST query. The
 * view is not a constructor argument and must be set before any method that calls it.
 */
package pl.brarero.flightsafety.view.sharedexperiences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Data;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.executor.sharedexperiences.GetSharedExperiencesInteractor;
import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.query.QueryService;
import pl.brarero.flightsafety.rest.response.SharedExperiencesResponse;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.sharedexperiences.adapter.SharedExperiencesExpandableListAdapter;
import pl.brarero.flightsafety.view.sharedexperiences.components.SharedExperiencesFilteringData;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment;
import pl.brarero.flightsafety.view.sharedexperiences.model.SEFilter;

@Data
@Singleton
public class SharedExperiencesPresenter implements SharedExperiencesContract.Presenter {

    private SharedExperiencesRealmService sharedExperiencesRealmService;
    private GetSharedExperiencesInteractor getSharedExperiencesInteractor;
    private SharedExperiencesContract.View view;
    private List<SharedExperience> sharedExperiencesList;

    @Inject
    public SharedExperiencesPresenter(final SharedExperiencesRealmService sharedExperiencesRealmService,
                                      final GetSharedExperiencesInteractor getSharedExperiencesInteractor) {
        this.sharedExperiencesRealmService = sharedExperiencesRealmService;
        // Starts empty, not null, so the size and isEmpty calls elsewhere are valid before the
        // first load.
        this.sharedExperiencesList = new ArrayList<SharedExperience>();
        this.getSharedExperiencesInteractor = getSharedExperiencesInteractor;
    }

    @Override
    public void setActiveSEFilter(SEFilter activeFilter) {
        SharedExperiencesFragment.activeFilter = activeFilter;
        updateActiveSEFilter();
    }

    @Override
    public void updateActiveSEFilter() {
        // Clears the current filter styling before one filter is marked active.
        view.clearSEFilterStyle();
        switch(SharedExperiencesFragment.activeFilter) {
            case ALL:
                view.setAllAsActiveFilter();
                // For ALL, the list is refiltered through the adapter's static filter, and
                // sharedExperiencesList is left as it was.
                SharedExperiencesExpandableListAdapter.filter();
                break;
            case IMPORTANT:
                view.setImportantAsActiveFilter();
                // Inside this case the IMPORTANT flag is always true, so the query returns only
                // important items that match the stored filtering data.
                sharedExperiencesList = sharedExperiencesRealmService.findFilteredSharedExperiences(SharedExperiencesFragment.filteringData,
                                            SEFilter.IMPORTANT.equals(SharedExperiencesFragment.activeFilter));
                view.updateSharedExperiencesList(sharedExperiencesList);
                break;
            default:
                break;
        }
    }

    @Override
    public void getSharedExperiencesFromRest() {
        final String authToken = PreferencesManager.getToken();
        // The query is built from the latest update value in the store and the cached list, so its
        // content depends on what has been loaded so far.
        final Query query = QueryService.createQuery(sharedExperiencesRealmService.latestUpdate(), sharedExperiencesList);

        getSharedExperiencesInteractor.execute(authToken, query, new GetSharedExperiencesInteractor.Callback() {
            @Override
            public void onGetSharedExperiencesSuccess(final SharedExperiencesResponse seResponse) {
                final List<SharedExperience> downloadedSharedExperienceList = seResponse.getRecords();

                // An empty download skips the store write and the list refresh; the refresh
                // spinner is stopped on both the success and the failure path.
                if (!downloadedSharedExperienceList.isEmpty()) {
                    sharedExperiencesRealmService.addOrUpdateList(downloadedSharedExperienceList);
                    // Reloads the cached list from the store and updates the view before the
                    // filter switch below applies the active filter.
                    getSharedExperiencesFromDB();
                    switch(SharedExperiencesFragment.activeFilter) {
                        case ALL:
                            SharedExperiencesExpandableListAdapter.filter();
                            break;
                        case IMPORTANT:
                            sharedExperiencesList = sharedExperiencesRealmService.findFilteredSharedExperiences(SharedExperiencesFragment.filteringData,
                                    SEFilter.IMPORTANT.equals(SharedExperiencesFragment.activeFilter));
                            view.updateSharedExperiencesList(sharedExperiencesList);
                            break;
                        default:
                            break;
                    }
                }

                view.setSwipeRefreshing(false);
            }

            @Override
            public void onFailure() {
                view.setSwipeRefreshing(false);
            }
        });
    }

    @Override
    public void getSharedExperiencesFromRest(final String seId, final InAppDeepLinkStrategy.Callback redirectCallback) {
        final String authToken = PreferencesManager.getToken();
        final Query query = QueryService.createQuery(sharedExperiencesRealmService.latestUpdate(), sharedExperiencesList);

        getSharedExperiencesInteractor.execute(authToken, query, new GetSharedExperiencesInteractor.Callback() {
            @Override
            public void onGetSharedExperiencesSuccess(final SharedExperiencesResponse seResponse) {
                final List<SharedExperience> downloadedSharedExperienceList = seResponse.getRecords();

                // This deep-link variant merges the download like the plain refresh, but it never
                // updates the view or the spinner; its only output is the callback.
                if (!downloadedSharedExperienceList.isEmpty()) {
                    sharedExperiencesRealmService.addOrUpdateList(downloadedSharedExperienceList);
                    switch(SharedExperiencesFragment.activeFilter) {
                        case ALL:
                            SharedExperiencesExpandableListAdapter.filter();
                            break;
                        case IMPORTANT:
                            sharedExperiencesList = sharedExperiencesRealmService.findFilteredSharedExperiences(SharedExperiencesFragment.filteringData,
                                                                                                    SEFilter.IMPORTANT.equals(SharedExperiencesFragment.activeFilter));
                            break;
                        default:
                            break;
                    }
                }
                // The lookup runs after the merge, so an item that arrived in this download can be
                // found; a stored item flagged as removed is reported as not found too.
                final SharedExperience sharedExperience = sharedExperiencesRealmService.findObjectById(seId);
                if (sharedExperience == null || sharedExperience.isRemoved()) {
                    redirectCallback.showNotFoundMessage();
                }
                else {
                    redirectCallback.openSharedExperiencesDetails(seId);
                }
            }

            @Override
            public void onFailure() {
                // On a failed request the callback shows not found, even if the item is already
                // stored locally.
                redirectCallback.showNotFoundMessage();
            }
        });
    }

    @Override
    public SharedExperience getSharedExperiencesFromDBById(String seId) {
       return sharedExperiencesRealmService.findObjectById(seId);
    }

    @Override
    public Integer getSharedExperiencesPosition(String seId) {
        // Returns the index within the cached filtered list, not within the whole store, or null
        // when the id is absent.
        Integer position = null;
        for (int i=0; i< sharedExperiencesList.size(); i++) {
            if (sharedExperiencesList.get(i).get_id().equals(seId)) {
                position = i;
                break;
            }

        }
        return position;

    }

    @Override
    public void getSharedExperiencesFromDB() {
        // The second argument is true only while IMPORTANT is active, which limits the query to
        // important items.
        sharedExperiencesList = sharedExperiencesRealmService.findFilteredSharedExperiences(SharedExperiencesFragment.filteringData,
                SEFilter.IMPORTANT.equals(SharedExperiencesFragment.activeFilter));
        view.updateSharedExperiencesList(sharedExperiencesList);
    }

    @Override
    public void filterSharedExperiences(SharedExperiencesFilteringData filteringData) {
        // Stored in the fragment's static field so that later refreshes and filter switches reuse
        // these criteria.
        SharedExperiencesFragment.filteringData = filteringData;
        sharedExperiencesList = sharedExperiencesRealmService.findFilteredSharedExperiences(filteringData, SEFilter.IMPORTANT.equals(SharedExperiencesFragment.activeFilter));
        view.updateSharedExperiencesList(sharedExperiencesList);
    }

    @Override
    public void readAllSharedExperiences() {
        // Only items in the cached filtered list are marked read and saved; an empty list leaves
        // the badge and the store untouched.
        if (!sharedExperiencesList.isEmpty()) {
            for (SharedExperience se : sharedExperiencesList) {
                se.setRead(true);
            }
            // The badge is reset before the store update, and the same list object is then saved
            // and shown.
            BadgeManager.allSharedExpRead();
            sharedExperiencesRealmService.updateList(sharedExperiencesList);
            view.updateSharedExperiencesList(sharedExperiencesList);
        }
    }
}
