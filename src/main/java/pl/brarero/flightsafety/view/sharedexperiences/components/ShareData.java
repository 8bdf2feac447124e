/*
 * Keeps one shared ShareData object that holds references to the dashboard activity and the
 * shared-experiences fragment, so that code with no direct link to them can still reach them.
 * filterSharedExperiences takes a map of filter selections keyed by localized label text and
 * builds a SharedExperiencesFilteringData from it. It then passes that data to the stored
 * fragment, so setSharedExperienceFragmentInstance must be called before any filtering.
 */
package pl.brarero.flightsafety.view.sharedexperiences.components;

import java.util.List;
import java.util.Map;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment;

public class ShareData {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static ShareData instance = null;
    private DashboardActivity dashboardActivity;
    private SharedExperiencesFragment sharedExperienceFragmentInstance;

    public DashboardActivity getDashboardActivity() {
        return dashboardActivity;
    }

    public void setDashboardActivity(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    public SharedExperiencesFragment getSharedExperienceFragmentInstance() {
        return sharedExperienceFragmentInstance;
    }

    public void setSharedExperienceFragmentInstance(SharedExperiencesFragment sharedExperienceFragmentInstance) {
        this.sharedExperienceFragmentInstance = sharedExperienceFragmentInstance;
    }

    /**
     * Protected rather than public, so code outside this package and its subclasses has to go
     * through getInstance.
     */
    protected ShareData() {
        // Exists only to defeat instantiation.
    }

    public static ShareData getInstance() {
        if (instance == null) {
            instance = new ShareData();
        }
        return instance;
    }

    /**
     * Each category is looked up by the text of its string resource, so the map's keys must be
     * built from the same localized labels. A category missing from the map gives a null list, and
     * that null replaces the field's empty default in the filtering data.
     */
    public void filterSharedExperiences(Map<String, List<String>> data) {
        List<String> importants = data.get(ResourcesUtils.getStringFromResources(R.string.filter_by_important));
        List<String> aircrafts = data.get(ResourcesUtils.getStringFromResources(R.string.filter_by_aircraft));
        List<String> systems = data.get(ResourcesUtils.getStringFromResources(R.string.filter_by_system));
        List<String> risks = data.get(ResourcesUtils.getStringFromResources(R.string.filter_by_risk));

        SharedExperiencesFilteringData filteringData = new SharedExperiencesFilteringData(importants, aircrafts,
                systems, risks);

        sharedExperienceFragmentInstance.filterSharedExperiences(filteringData);
    }
}
