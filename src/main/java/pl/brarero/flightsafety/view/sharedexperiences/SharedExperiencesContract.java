package pl.brarero.flightsafety.view.sharedexperiences;

import java.util.List;

import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;
import pl.brarero.flightsafety.view.sharedexperiences.components.SharedExperiencesFilteringData;
import pl.brarero.flightsafety.view.sharedexperiences.model.SEFilter;

/**
 * Contract between the shared experiences screen and its presenter.
 */
public interface SharedExperiencesContract {

    /**
     * The presenter calls clearSEFilterStyle before marking a filter active, so only one filter
     * looks selected.
     */
    interface View {

        void setAllAsActiveFilter();

        void setImportantAsActiveFilter();

        void updateSharedExperiencesList(List<SharedExperience> sharedExperiencesList);

        void clearSEFilterStyle();

        void setSwipeRefreshing(boolean isRefreshing);
    }

    interface Presenter {

        void setActiveSEFilter(SEFilter activeFilter);

        //Set UI according to the active filter
        void updateActiveSEFilter();

        //Get updated Shared Experiences from REST services
        void getSharedExperiencesFromRest();

        //Get and open Shared Experiences from REST services by id
        void getSharedExperiencesFromRest(final String seId, final InAppDeepLinkStrategy.Callback redirectCallback);

        /**
         * Looks up one entry in the local database and leaves the shown list alone.
         */
        SharedExperience getSharedExperiencesFromDBById(final String seId);

        /**
         * Index in the currently shown list, or null when absent.
         */
        Integer getSharedExperiencesPosition(final String seId);

        //Get filtered Shared Experiences from DB
        void getSharedExperiencesFromDB();

        void filterSharedExperiences(SharedExperiencesFilteringData filteringData);

        void readAllSharedExperiences();
    }
}
