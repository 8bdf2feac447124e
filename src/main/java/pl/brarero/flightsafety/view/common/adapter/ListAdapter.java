/*
 * Answers BaseAdapter's count, item and id queries from one list that can be swapped out; update
 * replaces it and tells the attached view to redraw.
 */
package pl.brarero.flightsafety.view.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a list of items; subclasses only build the rows in getView.
 */
public abstract class ListAdapter<T> extends BaseAdapter {

    protected Activity activity;
    protected LayoutInflater inflater;
    protected List<T> list = new ArrayList<>();

    public ListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void update(List<T> updatedList) {
        // The caller's list object itself is kept, so later changes to it show through; a null
        // argument makes getCount throw.
        list = updatedList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id: after an update, id 2 belongs to whatever item now sits at
        // position 2.
        return position;
    }
}
