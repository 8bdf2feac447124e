/*
 * Attaches the details ViewPager field of SharedExperiencesDetailsListFragment to the inflated
 * view and detaches it on unbind. The fragment keeps this as its Unbinder and calls unbind from
 * onDestroyView.
 */
package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class SharedExperiencesDetailsListFragment_ViewBinding implements Unbinder {
  private SharedExperiencesDetailsListFragment target;

  @UiThread
  public SharedExperiencesDetailsListFragment_ViewBinding(SharedExperiencesDetailsListFragment target,
      View source) {
    this.target = target;

    // Throws when the layout has no view with this id or the view is not a ViewPager.
    target.detailsViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_shared_experiences_list_fragment, "field 'detailsViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedExperiencesDetailsListFragment target = this.target;
    // Stops a second unbind once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsViewPager = null;
  }
}
