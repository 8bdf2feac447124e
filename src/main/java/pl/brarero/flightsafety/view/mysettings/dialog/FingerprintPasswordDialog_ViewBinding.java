/*
 * Connects a FingerprintPasswordDialog to its layout. The password field and the login button are
 * stored on the dialog; login clicks go to onClickLogin and cancel clicks to onClickCancel. The
 * cancel button gets a listener but no dialog field, so unbind clears two fields and removes two
 * listeners.
 */
package pl.brarero.flightsafety.view.mysettings.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class FingerprintPasswordDialog_ViewBinding implements Unbinder {
  private FingerprintPasswordDialog target;

  /**
   * The login and cancel views are kept here so that unbind can remove their listeners after the
   * dialog's fields are cleared.
   */
  private View viewLogin;

  private View viewCancel;

  @UiThread
  public FingerprintPasswordDialog_ViewBinding(final FingerprintPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_dialog_fingerprint_password, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_dialog_fingerprint_password_login, "field 'loginButton' and method 'onClickLogin'");
    target.loginButton = Utils.castView(view, R.id.button_dialog_fingerprint_password_login, "field 'loginButton'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // A missing cancel view throws here, even though the dialog holds no reference to it.
    view = Utils.findRequiredView(source, R.id.button_dialog_fingerprint_password_cancel, "method 'onClickCancel'");
    viewCancel = view;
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
    FingerprintPasswordDialog target = this.target;
    // The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEditText = null;
    target.loginButton = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
