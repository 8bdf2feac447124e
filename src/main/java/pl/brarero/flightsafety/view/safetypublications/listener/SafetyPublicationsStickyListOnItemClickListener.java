/*
 * Turns a tap on a safety publication row into a switch to the details list fragment. It sends
 * only the tapped position in a bundle and adds the change to the back stack.
 */
package pl.brarero.flightsafety.view.safetypublications.listener;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.view.common.listener.StickyListOnItemClickListener;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsDetailsListFragment;

/**
 * Opens the safety publication details pager at the tapped position.
 */
public class SafetyPublicationsStickyListOnItemClickListener extends StickyListOnItemClickListener<SafetyPublication> {

    public SafetyPublicationsStickyListOnItemClickListener(List<SafetyPublication> list, Activity activity) {
        super(list, activity, SafetyPublicationsDetailsListFragment.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Parent, view and id are ignored, which is why SafetyPublicationsAdapter can pass null
        // and 0 for them.
        Bundle bundle = new Bundle();
        bundle.putInt(SafetyPublicationsDetailsListFragment.KEY_SELECTED_POSITION, position);
        fragmentChangeManager.replaceFragmentWithBundleAndBackStack(bundle);
    }
}
