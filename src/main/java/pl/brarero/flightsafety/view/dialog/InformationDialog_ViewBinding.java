/*
 * Connects an InformationDialog to its inflated layout: it assigns the message text view and OK
 * button into the dialog's fields and routes OK clicks to onClickOkBtn through a debouncing
 * listener. unbind clears those fields, removes the click listener and drops the dialog reference,
 * and may be called only once.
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

public class InformationDialog_ViewBinding implements Unbinder {
  private InformationDialog target;

  /**
   * Keeps the OK button view so unbind can remove its click listener after the dialog's own fields
   * are cleared.
   */
  private View view2131689677;

  @UiThread
  public InformationDialog_ViewBinding(final InformationDialog target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.text_view_dialog_information_message, "field 'messageTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_dialog_information_ok, "field 'okBtn' and method 'onClickOkBtn'");
    target.okBtn = Utils.castView(view, R.id.button_dialog_information_ok, "field 'okBtn'", Button.class);
    view2131689677 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not run onClickOkBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOkBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDialog target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.okBtn = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
