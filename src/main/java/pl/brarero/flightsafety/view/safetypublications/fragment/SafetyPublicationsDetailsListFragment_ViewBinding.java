/*
 * Finds the ViewPager in an inflated view tree and assigns it to the fragment's detailsViewPager
 * field, then clears that field again on unbind. Binding happens as soon as the object is
 * constructed. Each binding can be unbound only once.
 */
package pl.brarero.flightsafety.view.safetypublications.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class SafetyPublicationsDetailsListFragment_ViewBinding implements Unbinder {
  private SafetyPublicationsDetailsListFragment target;

  @UiThread
  public SafetyPublicationsDetailsListFragment_ViewBinding(SafetyPublicationsDetailsListFragment target,
      View source) {
    this.target = target;

    // The description string is used in the error that ButterKnife throws when the view is missing
    // or has another type.
    target.detailsViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_safety_publications_list_fragment, "field 'detailsViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyPublicationsDetailsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing fields makes a second unbind hit the exception above.
    this.target = null;

    target.detailsViewPager = null;
  }
}
