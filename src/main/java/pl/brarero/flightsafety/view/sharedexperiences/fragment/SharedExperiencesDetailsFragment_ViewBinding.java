/*
 * Links the five text-view fields of SharedExperiencesDetailsFragment to the inflated layout and
 * later clears them. The constructor looks up each view by id and type under the given root view.
 * unbind sets the same fields to null, so the fragment no longer holds references to the views.
 */
package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class SharedExperiencesDetailsFragment_ViewBinding implements Unbinder {
  private SharedExperiencesDetailsFragment target;

  @UiThread
  public SharedExperiencesDetailsFragment_ViewBinding(SharedExperiencesDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not a
    // TextView, and the quoted field name appears in that error message.
    target.seTitle = Utils.findRequiredViewAsType(source, R.id.sharedExpDetails_title, "field 'seTitle'", TextView.class);
    target.seContent = Utils.findRequiredViewAsType(source, R.id.sharedExpDetails_content, "field 'seContent'", TextView.class);
    target.seDate = Utils.findRequiredViewAsType(source, R.id.sharedExpDetails_date, "field 'seDate'", TextView.class);
    target.seAircraftType = Utils.findRequiredViewAsType(source, R.id.sharedExpDetails_aircraftType, "field 'seAircraftType'", TextView.class);
    target.seAircraftNumber = Utils.findRequiredViewAsType(source, R.id.sharedExpDetails_aircraftNumber, "field 'seAircraftNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedExperiencesDetailsFragment target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seTitle = null;
    target.seContent = null;
    target.seDate = null;
    target.seAircraftType = null;
    target.seAircraftNumber = null;
  }
}
