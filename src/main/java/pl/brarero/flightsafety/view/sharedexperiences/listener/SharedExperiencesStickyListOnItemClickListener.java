/*
 * Turns a tap on a shared-experience row into opening SharedExperiencesDetailsListFragment. The
 * constructor gives the base class the list, the activity and that fragment class. Each click
 * hands the inherited fragmentChangeManager a bundle that holds only the tapped position.
 */
package pl.brarero.flightsafety.view.sharedexperiences.listener;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.view.common.listener.StickyListOnItemClickListener;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesDetailsListFragment;

/**
 * Opens the details pager at the tapped position. The adapter calls it with a null parent.
 */
public class SharedExperiencesStickyListOnItemClickListener extends StickyListOnItemClickListener<SharedExperience> {

    public SharedExperiencesStickyListOnItemClickListener(List<SharedExperience> list, Activity activity) {
        super(list, activity, SharedExperiencesDetailsListFragment.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Only position is read, so the null parent, the view and the id are never touched.
        bundle.putInt(SharedExperiencesDetailsListFragment.KEY_SELECTED_POSITION, position);
        fragmentChangeManager.replaceFragmentWithBundleAndBackStack(bundle);
    }
}
