/*
 * Binds the views of the account activation screen into fields of AccountActivationActivity and
 * routes text changes in the two password fields and clicks on the activate button to the
 * activity's handler methods. The constructor looks up each view by id under a root view, assigns
 * it to the activity, and attaches listeners while keeping its own references to the listened
 * views and watchers. unbind() uses those references to detach the same listeners and clears every
 * bound field, and a second call throws IllegalStateException.
 */
package pl.brarero.flightsafety.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class AccountActivationActivity_ViewBinding implements Unbinder {
  private AccountActivationActivity target;

  @UiThread
  public AccountActivationActivity_ViewBinding(AccountActivationActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content view
    // must be set before this runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivationActivity_ViewBinding(final AccountActivationActivity target,
      View source) {
    this.target = target;

    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.noInternetConnection, "field 'noInternetView'", RelativeLayout.class);
    View view;
    // The description string only feeds the error message ButterKnife raises when the id is absent
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.accountActivation_password, "field 'passwordEditText' and method 'onTextChangedPassword'");
    target.passwordEditText = Utils.castView(view, R.id.accountActivation_password, "field 'passwordEditText'", EditText.class);
    // Kept so unbind() can remove the watcher from the same view it was added to.
    passwordEditTextView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, passing the field's whole current text; the other two
        // callbacks are left empty on purpose.
        target.onTextChangedPassword(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.accountActivation_confirmPassword, "field 'confirmPasswordEditText' and method 'onTextChangedConfirmPassword'");
    target.confirmPasswordEditText = Utils.castView(view, R.id.accountActivation_confirmPassword, "field 'confirmPasswordEditText'", EditText.class);
    confirmPasswordEditTextView = view;
    confirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedConfirmPassword(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    target.tokenExpiredTextView = Utils.findRequiredViewAsType(source, R.id.accountActivation_tokenExpiredText, "field 'tokenExpiredTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accountActivation_activateProfile, "field 'activateProfileButton' and method 'onClickActivateProfile'");
    target.activateProfileButton = Utils.castView(view, R.id.accountActivation_activateProfile, "field 'activateProfileButton'", Button.class);
    activateProfileButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // fast double tap calls onClickActivateProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivateProfile();
      }
    });
    target.errorActivating = Utils.findRequiredViewAsType(source, R.id.accountActivation_errorActivating, "field 'errorActivating'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.accountActivation_loginLayout, "field 'loginLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.accountActivation_progressLayout, "field 'progressLayout'", FrameLayout.class);
  }

  /**
   * Set in the constructor and read only by unbind(); they exist because the listeners must be
   * removed from the exact views they were attached to.
   */
  private TextWatcher passwordTextWatcher;
  private TextWatcher confirmPasswordTextWatcher;
  private View passwordEditTextView;
  private View confirmPasswordEditTextView;
  private View activateProfileButtonView;

  @Override
  @CallSuper
  public void unbind() {
    AccountActivationActivity target = this.target;
    // Guards against a second unbind(), which would otherwise hit views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.noInternetView = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.tokenExpiredTextView = null;
    target.activateProfileButton = null;
    target.errorActivating = null;
    target.loginLayout = null;
    target.progressLayout = null;

    ((TextView) passwordEditTextView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordEditTextView = null;
    ((TextView) confirmPasswordEditTextView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordEditTextView = null;
    // Passing null detaches the debouncing listener, which holds a reference to the activity.
    activateProfileButtonView.setOnClickListener(null);
    activateProfileButtonView = null;
  }
}
