/*
 * Binds NewsDetailsListFragment's ViewPager field to the inflated layout by id and clears it on
 * unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package pl.brarero.flightsafety.view.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class NewsDetailsListFragment_ViewBinding implements Unbinder {
  private NewsDetailsListFragment target;

  @UiThread
  public NewsDetailsListFragment_ViewBinding(NewsDetailsListFragment target, View source) {
    this.target = target;

    // Throws with a message naming detailsViewPager if the layout lacks that id or the view is not
    // a ViewPager.
    target.detailsViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_news_details_list_fragment, "field 'detailsViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsViewPager = null;
  }
}
