package pl.brarero.flightsafety.view.common.listview;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Sticky-header list placed inside a SwipeRefreshLayout: the pull starts a refresh only when the
 * wrapped list is scrolled to its top.
 */
public class SwipeRefreshStickyHeaderListView extends StickyListHeadersListView {

    public SwipeRefreshStickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return getWrappedList().canScrollVertically(direction);
    }
}
