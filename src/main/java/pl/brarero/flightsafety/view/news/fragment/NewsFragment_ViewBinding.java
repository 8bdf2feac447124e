/*
 * Connects a NewsFragment to four views of its layout. The constructor looks each one up by id in
 * the source view and assigns it to the fragment's field, and unbind clears those fields again.
 * The target is held only between the two calls.
 */
package pl.brarero.flightsafety.view.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.stickyList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_sticky_header_list_fragment_news_list, "field 'stickyList'", SwipeRefreshStickyHeaderListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.text_view_fragment_news_empty_list, "field 'emptyListView'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_fragment_news_root, "field 'rootLayout'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_fragment_news_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind call throws, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyList = null;
    target.emptyListView = null;
    target.rootLayout = null;
    target.swipeRefreshLayout = null;
  }
}
