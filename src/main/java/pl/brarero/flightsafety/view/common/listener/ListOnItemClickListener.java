package pl.brarero.flightsafety.view.common.listener;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Base for plain list click handlers; subclasses resolve the position against list.
 */
public abstract class ListOnItemClickListener<T> implements AdapterView.OnItemClickListener {

    protected List<T> list;

    public ListOnItemClickListener(List<T> list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
