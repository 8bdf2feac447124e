/*
 * Login screen that signs in either with a typed password or with a fingerprint, and hands the
 * actual login to LoginPresenter through LoginContract.View. The presenter reports back through
 * onLoginSuccess, onLoginFailure and the show methods for dialogs and progress. A successful
 * fingerprint read arrives in onAuthSuccess, which logs in with the password stored in the device
 * account. The login button is enabled only while the typed password passes validation, and it is
 * disabled while a login runs and after a failure. Fingerprint setup runs only on Android M and
 * later.
 */
package pl.brarero.flightsafety.view.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import javax.inject.Inject;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.TouchDelegateComposite;
import pl.brarero.flightsafety.common.utils.PasswordUtils;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseActivity;
import pl.brarero.flightsafety.realm.service.TextsService;
import pl.brarero.flightsafety.view.common.layout.InternetConnectionInfo;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.dialog.FingerprintDialog;
import pl.brarero.flightsafety.view.dialog.InformationDialog;
import pl.brarero.flightsafety.view.myaccount.listener.ResetPasswordOnClickListener;

public class LoginActivity extends BaseActivity implements LoginContract.View, FingerprintDialog.Callback {

    /**
     * Injected in initActivity and null until then, so it must not be used before that call.
     */
    @Inject
    LoginPresenter loginPresenter;

    @BindView(R.id.frame_layout_activity_login_progress)
    FrameLayout progressLayout;

    @BindView(R.id.edit_text_activity_login_password)
    EditText passwordEditText;

    @BindView(R.id.text_view_activity_login_reset_password)
    TextView resetPasswordButton;

    @BindView(R.id.button_activity_login)
    ImageView logInButton;

    @BindView(R.id.text_view_activity_login_fingerprint)
    TextView fingerprintTextView;

    @BindView(R.id.liner_layyout_activity_login_fingerprint)
    LinearLayout fingerprintBox;

    @BindView(R.id.relative_layout_activity_login_fingerprint_separator)
    RelativeLayout fingerprintSeparator;

    @BindView(R.id.noInternetConnection)
    RelativeLayout noInternetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActivity();

        // The keyguard and the fingerprint key are prepared only where the fingerprint API exists.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            loginPresenter.setupKeyguardIfAvailable();
            loginPresenter.initFingerprintKey();
        }

        // The version test comes first, so the presenter's fingerprint check is skipped below M.
        // The fingerprint option is hidden when the API is missing, when no fingerprint is
        // available, or when the user has not enabled it in preferences.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !loginPresenter.isFingerprintAvailable() || !PreferencesManager.isFingerprintEnabled()) {
            fingerprintSeparator.setVisibility(View.GONE);
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void initActivity() {
        // The layout must be set before ButterKnife binds the views, and injection must happen
        // before setView hands this activity to the presenter.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ((App) getApplication()).getApplicationComponent().inject(this);
        loginPresenter.setView(this);
        initView();
        initServices();
        useCustomTopActionBar(R.string.title_authentication);
    }

    @Override
    public void initView() {
        // An ImageView ignores android:enabled in a layout, so the arrow starts disabled here.
        logInButton.setEnabled(false);
        passwordEditText.setImeActionLabel("Go", EditorInfo.IME_ACTION_GO);

        //expand touch area of the password field to its parent
        final View parent = (View) passwordEditText.getParent();
        // Posted so that it runs after layout, when the parent's width and the reset link's
        // position are known.
        parent.post(new Runnable() {
            @Override
            public void run() {
                TouchDelegateComposite tdc = new TouchDelegateComposite(passwordEditText);

                Rect r = new Rect();
                passwordEditText.getHitRect(r);
                r.left = 0;
                r.top = 0;
                r.right = parent.getWidth();
                // The area spans the parent's full width, from its top edge down to 70 pixels
                // above the reset password link. For example, with the link at 300 px the area
                // ends at 230 px, and taps inside it go to the password field.
                r.bottom = resetPasswordButton.getTop() - 70;
                TouchDelegate td = new TouchDelegate(r, passwordEditText);

                tdc.addDelegate(td);
                parent.setTouchDelegate(tdc);
            }
        });

        resetPasswordButton.setOnClickListener(new ResetPasswordOnClickListener(this));

        InternetConnectionInfo.init(noInternetView);
    }

    @Override
    public void initServices() {

    }

    @OnClick(R.id.button_activity_login)
    void onClickLogin() {
        // Stays disabled while the request runs. A failure keeps it disabled, and it is enabled
        // again only when the text changes to a valid password.
        logInButton.setEnabled(false);

        // Uses the user id stored in preferences; only the password is typed here.
        String userId = PreferencesManager.getUserId();

        String userPassword = passwordEditText.getText().toString();

        loginPresenter.login(userId, userPassword);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.liner_layyout_activity_login_fingerprint)
    void onClickFingerprint() {
        // There are three outcomes. A missing secure lock screen and a lack of enrolled
        // fingerprints each show an informational dialog. Only when both are in place does the
        // dialog get the crypto object and this activity as its callback, which leads to
        // onAuthSuccess.
        if (!loginPresenter.isLockScreenSecurityEnabled()) {
            FingerprintDialog dialog = FingerprintDialog.newInstance("Secure lock screen hasn't set up.\nGo to 'Settings -> Security -> Fingerprint' to set up a fingerprint",false);
            dialog.show(getFragmentManager(), "FingerprintDialog");
        } else {
            // Now the protection level is ok, but we still need to check the register of some fingerprints
            if (!loginPresenter.hasAnyFingerprintRegistered()) {
                FingerprintDialog dialog = FingerprintDialog.newInstance("Go to 'Settings -> Security -> Fingerprint' and register at least one fingerprint", false);
                dialog.show(getFragmentManager(), "FingerprintDialog");
            } else {
                // Everything is ready for fingerprint authentication
                FingerprintDialog dialog = FingerprintDialog.newInstance("Unlock with your fingerprint",true);
                dialog.setCryptoObject(loginPresenter.getCryptoObject());
                dialog.setCallback(this);
                dialog.show(getFragmentManager(), "FingerprintDialog");
            }
        }
    }

    @OnTextChanged(value = R.id.edit_text_activity_login_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChangedAfter(Editable editable) {
        // Valid input enables the button with the active look and restores the arrow icon,
        // replacing the close icon left by a failed login. Invalid input disables the button but
        // leaves its icon unchanged.
        if (PasswordUtils.isPasswordValid(editable.toString())) {
            logInButton.setEnabled(true);
            logInButton.setBackgroundResource(R.drawable.btn_login_active);
            logInButton.setImageResource(R.drawable.icn_arrow);
        } else {
            logInButton.setEnabled(false);
            logInButton.setBackgroundResource(R.drawable.btn_login_inactive);
        }
    }

    @OnEditorAction(R.id.edit_text_activity_login_password)
    boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if(actionId == EditorInfo.IME_ACTION_GO) {
            // The Go key submits the same way as tapping the login button, and only while it is enabled.
            if (logInButton.isEnabled()) {
                logInButton.performClick();
            }
            // toggleSoftInput switches the keyboard's state, so an open keyboard is closed here.
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // Returning true consumes the Go action, so the editor does no default handling of it.
            handled = true;
        }
        return handled;
    }

    @Override
    public void onLoginSuccess() {
        // Reuses the intent that started this activity, so its extras travel on to the dashboard.
        Intent intent = getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, DashboardActivity.class);
        startActivity(intent);

        // Fetches the texts after the dashboard is launched; finish then removes the login screen
        // from the back stack.
        TextsService.getTexts();

        finish();
    }

    @Override
    public void onLoginFailure() {
        // The close icon marks the failure until a valid password is typed again.
        logInButton.setEnabled(false);
        logInButton.setBackgroundResource(R.drawable.btn_login_inactive);
        logInButton.setImageResource(R.drawable.icn_close);
    }

    @Override
    public void onAuthSuccess() {
        AccountManager am = AccountManager.get(this);
        // Only the first account of this type is used. Its stored password and the user id from
        // preferences go through the same presenter login as a typed password.
        Account[] accountsByType = am.getAccountsByType("FS_ACCOUNT");
        if (accountsByType.length > 0) {
            Account account = accountsByType[0];
            String userId = PreferencesManager.getUserId();
            loginPresenter.login(userId, am.getPassword(account));
        } else {
            // Without such an account, a successful fingerprint read cannot log in, and only a
            // toast is shown.
            Toast.makeText(this, "No accounts registered for this application!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showWrongPasswordDialog() {
        InformationDialog dialog = InformationDialog.newInstance(getString(R.string.wrong_password));
        dialog.show(getFragmentManager(), "InformationDialog");
    }

    @Override
    public void showUserBlockedDialog() {
        InformationDialog dialog = InformationDialog.newInstance(getString(R.string.user_blocked));
        dialog.show(getFragmentManager(), "InformationDialog");
    }

    @Override
    public void showTokenExpiredDialog() {
        InformationDialog dialog = InformationDialog.newInstance(getString(R.string.token_expired));
        dialog.setDismissCallback(new InformationDialog.OnDismissCallback() {
            @Override
            public void onInformationDialogDismiss() {
                //token expired, reset session user data
                PreferencesManager.setUserId("");
                PreferencesManager.setToken("");
                // The session is cleared and the activity closed only when the dialog is
                // dismissed, not when it is shown.
                finish();
            }

        });
        dialog.show(getFragmentManager(), "InformationDialog");
    }

    @Override
    public void showNetworkFailureDialog() {
        InformationDialog dialog = InformationDialog.newInstance("Connection problem.");
        dialog.show(getFragmentManager(), "InformationDialog");
    }

    @Override
    public void showProgressBar() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressLayout.setVisibility(View.GONE);
    }

}
