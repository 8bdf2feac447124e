/*
 * Binds LoginActivity's login-screen views to its fields and routes password editor actions,
 * password text changes, login-button clicks and fingerprint-box clicks to the activity's handler
 * methods. Construction does all lookups and listener wiring at once, and unbind undoes it by
 * nulling the activity's fields and detaching every listener. The views that carry listeners are
 * also held here, so unbind can still reach them after the activity's fields are cleared. unbind
 * may run only once per binding; a second call throws.
 */
package pl.brarero.flightsafety.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the listeners registered on these views.
   */
  private View passwordView;
  /**
   * Held because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher passwordTextWatcher;
  private View logInButtonView;
  private View fingerprintBoxView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.edit_text_activity_login_password, "field 'passwordEditText', method 'onEditorAction', and method 'onTextChangedAfter'");
    target.passwordEditText = Utils.castView(view, R.id.edit_text_activity_login_password, "field 'passwordEditText'", EditText.class);
    passwordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value decides whether the editor action counts as handled.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangedAfter(p0);
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_activity_login, "field 'logInButton' and method 'onClickLogin'");
    target.logInButton = Utils.castView(view, R.id.button_activity_login, "field 'logInButton'", ImageView.class);
    logInButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClickLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // Views without handlers use findRequiredViewAsType, which looks up and casts in one step.
    target.resetPasswordButton = Utils.findRequiredViewAsType(source, R.id.text_view_activity_login_reset_password, "field 'resetPasswordButton'", TextView.class);
    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.noInternetConnection, "field 'noInternetView'", RelativeLayout.class);
    target.fingerprintSeparator = Utils.findRequiredViewAsType(source, R.id.relative_layout_activity_login_fingerprint_separator, "field 'fingerprintSeparator'", RelativeLayout.class);
    target.fingerprintTextView = Utils.findRequiredViewAsType(source, R.id.text_view_activity_login_fingerprint, "field 'fingerprintTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liner_layyout_activity_login_fingerprint, "field 'fingerprintBox' and method 'onClickFingerprint'");
    target.fingerprintBox = Utils.castView(view, R.id.liner_layyout_activity_login_fingerprint, "field 'fingerprintBox'", LinearLayout.class);
    fingerprintBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFingerprint();
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_activity_login_progress, "field 'progressLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call fails the check above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the bound views.
    target.passwordEditText = null;
    target.logInButton = null;
    target.resetPasswordButton = null;
    target.noInternetView = null;
    target.fingerprintSeparator = null;
    target.fingerprintTextView = null;
    target.fingerprintBox = null;
    target.progressLayout = null;

    ((TextView) passwordView).setOnEditorActionListener(null);
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous callbacks.
    logInButtonView.setOnClickListener(null);
    logInButtonView = null;
    fingerprintBoxView.setOnClickListener(null);
    fingerprintBoxView = null;
  }
}
