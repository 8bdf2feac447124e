/*
 * Declares both sides of the safety publications screen. View holds what the presenter may ask of
 * the screen: list contents, the refresh spinner, extra adapter slots and the sort highlight.
 * Presenter holds what the screen may ask of its logic: sorting, filtering, loading from REST or
 * the local database, lookups by id and marking everything read.
 */
package pl.brarero.flightsafety.view.safetypublications;

import java.util.List;

import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;
import pl.brarero.flightsafety.view.safetypublications.common.SortOption;

/**
 * Contract between the safety publications screen and its presenter.
 */
public interface SafetyPublicationsContract {

    interface View {
        void updateSafetyPublicationsList(List<SafetyPublication> safetyPublicationList);

        void setSwipeRefreshing(boolean isRefreshing);

        void addToAdapterHolders(int amount);

        void clearSortOptionStyle();

        void setDateAsActiveSort();

        void setTypeAsActiveSort();

        void setKindAsActiveSort();
    }

    interface Presenter {
        void setActiveSortOption(SortOption sortOption);

        void updateActiveSortOption();

        void sortSafetyPublications();

        void getSafetyPublicationsFromRest();

        void getSafetyPublicationsFromRestWithRedirect(String spId, InAppDeepLinkStrategy.Callback redirectCallback);

        SafetyPublication getSafetyPublicationsFromDBById(String spId);

        /**
         * The boxed Integer return allows null as a result.
         */
        Integer getSafetyPublicationsPosition(String spId);

        void getSafetyPublicationsFromDB();

        void filterSafetyPublications();

        void readAllSafetyPublications();
    }
}
