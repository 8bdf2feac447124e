/*
 * Connects a FingerprintDialog to its layout. The constructor finds the message text and the
 * cancel button in the source view, stores them on the dialog, and sends cancel clicks to
 * onClickCancel. unbind undoes all of this and may run only once per binding.
 */
package pl.brarero.flightsafety.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class FingerprintDialog_ViewBinding implements Unbinder {
  private FingerprintDialog target;

  private View view2131689680;

  @UiThread
  public FingerprintDialog_ViewBinding(final FingerprintDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted string names the field
    // in that error.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.text_view_dialog_fingerprint_message, "field 'messageTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_dialog_fingerprint_cancel, "field 'cancelBtn' and method 'onClickCancel'");
    target.cancelBtn = Utils.castView(view, R.id.button_dialog_fingerprint_cancel, "field 'cancelBtn'", Button.class);
    view2131689680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintDialog target = this.target;
    // The first unbind sets target to null, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.cancelBtn = null;

    // Removing the listener from the saved view means the view no longer holds the dialog through
    // the anonymous listener.
    view2131689680.setOnClickListener(null);
    view2131689680 = null;
  }
}
