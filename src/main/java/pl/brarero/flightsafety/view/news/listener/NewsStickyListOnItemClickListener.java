/*
 * Turns a tap on a news row into a switch to the news details fragment. It passes only the tapped
 * position in a bundle and adds the change to the back stack.
 */
package pl.brarero.flightsafety.view.news.listener;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.view.common.listener.StickyListOnItemClickListener;
import pl.brarero.flightsafety.view.news.fragment.NewsDetailsListFragment;

/**
 * Opens the news details pager at the tapped position.
 */
public class NewsStickyListOnItemClickListener extends StickyListOnItemClickListener<News> {

    public NewsStickyListOnItemClickListener(List<News> list, Activity activity) {
        super(list, activity, NewsDetailsListFragment.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Parent, view and id are unused, so callers may pass null and 0 for them.
        Bundle bundle = new Bundle();
        bundle.putInt(NewsDetailsListFragment.KEY_SELECTED_POSITION, position);
        fragmentChangeManager.replaceFragmentWithBundleAndBackStack(bundle);
    }
}
