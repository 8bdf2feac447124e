/*
 * Lets a user choose a new password for the token passed in the launching intent and submits it to
 * the server. Two text watchers gate the form: the password watcher enables the confirmation field
 * only while PasswordUtils accepts the password, and the confirmation watcher enables the reset
 * button only while both fields are equal and non-empty. onCreate runs initActivity, which lays
 * out the views, wires the watchers and creates the REST service, and then reads the token that
 * the button's click handler sends. On success the dashboard opens and this screen finishes; on
 * failure error texts appear.
 */
package pl.brarero.flightsafety.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.TouchDelegateComposite;
import pl.brarero.flightsafety.common.utils.PasswordUtils;
import pl.brarero.flightsafety.domain.user.Token;
import pl.brarero.flightsafety.framework.BaseActivity;
import pl.brarero.flightsafety.framework.LanguageManagement;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.model.ConfirmUserAccount;
import pl.brarero.flightsafety.view.common.layout.InternetConnectionInfo;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ResetPasswordActivity extends BaseActivity {

  /**
   * Used as the Context for the dashboard Intent inside the REST callback, where this refers to
   * the callback.
   */
  private Context activityContext;

  private RelativeLayout noInternetView;

  private Button activateProfileButton;
  private TextView errorActivating;
  private TextView errorPassword;

  private TextView passwordRequirements;

  private EditText passwordEditText;
  private EditText confirmPasswordEditText;

  /**
   * Read from the "accountToken" extra in onCreate, so the launching intent must carry extras with
   * that key.
   */
  private String accountToken;

  private UserRestAPI userRestService;

  private final TextWatcher passwordWatcher = new TextWatcher() {
    boolean isPasswordValid = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Each edit re-checks the whole text, so the field holds only the result for the current
      // text.
      isPasswordValid = PasswordUtils.isPasswordValid(s.toString());

      confirmPasswordEditText.setEnabled(isPasswordValid);
      if (!isPasswordValid) {
        // Clearing the confirmation fires passwordsEquationWatcher with empty text, which disables
        // the button and turns it gray.
        confirmPasswordEditText.setText("");
      } else {
        // A changed password is checked against the confirmation again.
        passwordsEquationWatcher.afterTextChanged(confirmPasswordEditText.getText());
      }
    }
  };

  private final TextWatcher passwordsEquationWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Example: with password "abc" and confirmation "ab" the button stays gray and disabled;
      // typing "c" makes them equal, so the button turns red and is enabled.
      String confirmPassword = s.toString();
      // An empty confirmation never enables the button. passwordWatcher runs this again when a
      // valid password changes.
      if (!confirmPassword.isEmpty() && confirmPassword.equals(getEditTextValue(passwordEditText))) {
        activateProfileButton.setEnabled(true);
        activateProfileButton.setBackgroundResource(R.drawable.btn_rounded_red);
        // The requirements hint is hidden on a match, and the else branch does not show it again.
        passwordRequirements.setVisibility(View.INVISIBLE);
      } else {
        activateProfileButton.setEnabled(false);
        activateProfileButton.setBackgroundResource(R.drawable.btn_rounded_gray);
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initActivity();

    this.activityContext = this;

    Intent intent = getIntent();
    this.accountToken = intent.getExtras().getString("accountToken");
  }

  @Override
  public void initActivity() {
    LanguageManagement.setLanguageForActivity();
    setContentView(R.layout.reset_password);

    initView();
    initServices();

    useCustomTopActionBar(R.string.title_reset_password);
  }

  @Override
  public void initView() {
    passwordEditText = (EditText) findViewById(R.id.resetPassword_password);
    confirmPasswordEditText = (EditText) findViewById(R.id.resetPassword_confirmPassword);

    activateProfileButton = (Button) findViewById(R.id.resetPassword_resetBtn);
    passwordRequirements = (TextView) findViewById(R.id.resetPassword_passwordRequirements);
    noInternetView = (RelativeLayout) findViewById(R.id.noInternetConnection);

    InternetConnectionInfo.init(noInternetView);

    // Enlarge the touch areas of both password fields to the width of their parent
    final View parent = (View) passwordEditText.getParent();
    // Posted so the code runs after layout, when getHitRect and getWidth return real sizes instead
    // of zero.
    parent.post(new Runnable() {
      public void run() {
        TouchDelegateComposite tdc = new TouchDelegateComposite(passwordEditText);

        Rect r = new Rect();
        passwordEditText.getHitRect(r);
        // Widened to the parent's left and right edges and raised to its top, in the parent's own
        // coordinates (the hit rect's). The bottom stays at the field's own edge.
        r.left = 0;
        r.top = 0;
        r.right = parent.getWidth();

        tdc.addDelegate(new TouchDelegate(r, passwordEditText));

        r = new Rect();
        confirmPasswordEditText.getHitRect(r);
        r.left = 0;
        r.right = parent.getWidth();
        // The confirmation field's area reaches down to 10 pixels above the button's top, for
        // example 390 when the button's top is 400; its top stays at the field's own edge.
        r.bottom = activateProfileButton.getTop() - 10;

        tdc.addDelegate(new TouchDelegate(r, confirmPasswordEditText));

        // A View holds only one TouchDelegate, so both delegates are gathered in the composite and
        // set together.
        parent.setTouchDelegate(tdc);
      }
    });

    activateProfileButton = (Button) findViewById(R.id.resetPassword_resetBtn);
    errorActivating = (TextView) findViewById(R.id.resetPassword_errorReseting);
    errorPassword = (TextView) findViewById(R.id.resetPassword_errorPassword);

    passwordEditText.addTextChangedListener(passwordWatcher);
    confirmPasswordEditText.addTextChangedListener(passwordsEquationWatcher);

    // Both start disabled; the watchers alone enable them as the user types.
    confirmPasswordEditText.setEnabled(false);

    activateProfileButton.setEnabled(false);
    activateProfileButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button is enabled only while both fields match, so the password field's text is what
        // gets sent.
        String accountPassword = getEditTextValue(passwordEditText);

        // The token from the intent and the new password go together in one ConfirmUserAccount
        // request.
        userRestService.confirmReset(new ConfirmUserAccount(accountToken, accountPassword), new Callback<Token>() {
          @Override
          public void success(Token token, Response response) {
            startActivity(new Intent(activityContext, DashboardActivity.class));
            ResetPasswordActivity.this.finish();
          }

          @Override
          public void failure(RetrofitError error) {
            super.failure(error);

            // The error texts are shown only when the callback receives an error object.
            if(error != null) {
              errorActivating.setVisibility(View.VISIBLE);
              errorPassword.setVisibility(View.VISIBLE);
              passwordRequirements.setVisibility(View.INVISIBLE);
            }
          }
        });
      }
    });
  }

  @Override
  public void initServices() {
    // Created during initActivity, so the service exists before the button can be clicked.
    this.userRestService = RestServiceGenerator.createService(UserRestAPI.class);
  }

  private String getEditTextValue(EditText editText) {
    return editText.getText().toString();
  }
}
