/*
 * Base item-click listener for lists that holds the backing list, the activity and a
 * FragmentChangeManager aimed at the destination fragment class, for subclasses to use when they
 * override onItemClick.
 */
package pl.brarero.flightsafety.view.common.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;

public abstract class StickyListOnItemClickListener<T> implements AdapterView.OnItemClickListener {

    protected List<T> list = new ArrayList<>();
    protected Activity activity;
    protected FragmentChangeManager fragmentChangeManager;

    public StickyListOnItemClickListener(List<T> list, Activity activity, Class<? extends BaseFragment> destFragmentActivityClass) {
        this.list = list;
        this.activity = activity;
        fragmentChangeManager = new FragmentChangeManager(activity, destFragmentActivityClass);
    }

    /**
     * Does nothing here, so a click has no effect unless a subclass overrides this method.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * Swaps the reference without copying, so later positions index into the newest list.
     */
    public void update(List<T> updatedList) {
        list = updatedList;
    }
}
