/*
 * Connects the fragment's three view fields to views in the inflated layout and disconnects them
 * again. The constructor finds each required view by id, checks its type and assigns it to the
 * target, and unbind clears those fields and the target. A binding can be unbound only once.
 */
package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;

public class SharedExperiencesFragment_ViewBinding implements Unbinder {
  private SharedExperiencesFragment target;

  @UiThread
  public SharedExperiencesFragment_ViewBinding(SharedExperiencesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.noSharedExperiencesInfo = Utils.findRequiredViewAsType(source, R.id.no_shared_experiences_info, "field 'noSharedExperiencesInfo'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sharedExpFragment_pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.stickyList = Utils.findRequiredViewAsType(source, R.id.sharedExpFragment_seList, "field 'stickyList'", SwipeRefreshStickyHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedExperiencesFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so the binding is marked used even if a later step
    // fails.
    this.target = null;

    target.noSharedExperiencesInfo = null;
    target.swipeRefreshLayout = null;
    target.stickyList = null;
  }
}
