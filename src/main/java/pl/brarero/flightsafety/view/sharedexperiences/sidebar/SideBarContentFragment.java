/*
 * Builds the side-bar filter panel as an expandable list with four groups: important, aircraft,
 * system and risk. onCreateView inflates the layout and fills the header list and header-to-values
 * map from the full filtering data. It passes both to the adapter, expands every group and
 * registers a child-click listener that shares the same map. Both fields are replaced on each
 * prepareListViewData call.
 */
package pl.brarero.flightsafety.view.sharedexperiences.sidebar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.view.sharedexperiences.adapter.SharedExperiencesExpandableListAdapter;
import pl.brarero.flightsafety.view.sharedexperiences.components.SharedExperiencesFilteringData;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment;
import pl.brarero.flightsafety.view.sharedexperiences.listener.SharedExperiencesExpandableListClickListener;

public class SideBarContentFragment extends BaseFragment {

    /**
     * Maps each group header text to its child values; LinkedHashMap keeps insertion order, so
     * iteration follows the header order.
     */
    private LinkedHashMap<String, List<String>> listViewData;
    /**
     * Group header texts in the order they are added, also used as keys into listViewData.
     */
    private List<String> listViewHeaders;

    @Override
    protected void initServices() {
        // UNUSED
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(
                R.layout.sidebar_content, container,
                false);
        ExpandableListView filterListView = (ExpandableListView) view.findViewById(R.id.shareExperiencesSideBar_expandableListView);
        // Must run before the adapter is built, because it fills listViewHeaders and listViewData.
        // The rows are the full arrays: the static filteringData holds only the values not
        // excluded, and the adapter shows the excluded ones unticked.
        prepareListViewData(SharedExperiencesFragment.allFilteringValues());
        ExpandableListAdapter filterListAdapter = new SharedExperiencesExpandableListAdapter(getActivity(),
                listViewHeaders, listViewData);
        filterListView.setAdapter(filterListAdapter);
        // Every group starts expanded, so all filter values show without tapping a header.
        for (int i = 0; i < filterListAdapter.getGroupCount(); i++) {
            filterListView.expandGroup(i);
        }
        // The listener receives the same map instance the adapter was built from.
        filterListView.setOnChildClickListener(new SharedExperiencesExpandableListClickListener(listViewData));
        filterListView.setDividerHeight(0);
        return view;
    }

    /**
     * Pairs headers with value lists by index: 0 with importants, 1 with aircrafts, 2 with systems
     * and 3 with risks. Each header text is a map key, so two identical header strings would
     * collapse into one entry.
     */
    public void prepareListViewData(SharedExperiencesFilteringData filteringData) {
        listViewHeaders = new ArrayList<>();
        listViewData = new LinkedHashMap<>();

        listViewHeaders.add(ResourcesUtils.getStringFromResources(R.string.filter_by_important));
        List<String> byImportantList = filteringData.getImportants();
        listViewHeaders.add(ResourcesUtils.getStringFromResources(R.string.filter_by_aircraft));
        List<String> byAircraftList = filteringData.getAircrafts();
        listViewHeaders.add(ResourcesUtils.getStringFromResources(R.string.filter_by_system));
        List<String> bySystemList = filteringData.getSystems();
        listViewHeaders.add(ResourcesUtils.getStringFromResources(R.string.filter_by_risk));
        List<String> byRiskList = filteringData.getRisks();

        listViewData.put(listViewHeaders.get(0), byImportantList);
        listViewData.put(listViewHeaders.get(1), byAircraftList);
        listViewData.put(listViewHeaders.get(2), bySystemList);
        listViewData.put(listViewHeaders.get(3), byRiskList);
    }
}
