/*
 * Screen where an invited user sets a password to activate the account. On creation it binds the
 * views and builds the REST and Realm services. It then fetches texts into Realm asynchronously
 * and validates the activation token from the launching intent, showing an expired notice on
 * status 440. The password field enables the confirmation field only while the password is valid,
 * and the activate button only while both match. Activation sends the token and password, and the
 * returned token and user are saved to Realm and preferences before the dashboard replaces this
 * task.
 */
package pl.brarero.flightsafety.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.TouchDelegateComposite;
import pl.brarero.flightsafety.common.utils.PasswordUtils;
import pl.brarero.flightsafety.domain.texts.Texts;
import pl.brarero.flightsafety.domain.user.Token;
import pl.brarero.flightsafety.domain.user.User;
import pl.brarero.flightsafety.framework.BaseActivity;
import pl.brarero.flightsafety.framework.LanguageManagement;
import pl.brarero.flightsafety.realm.model.RealmUserCredentials;
import pl.brarero.flightsafety.realm.service.TextsRealmService;
import pl.brarero.flightsafety.realm.service.TextsService;
import pl.brarero.flightsafety.realm.service.UserRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.TextsRestAPI;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.model.ConfirmUserAccount;
import pl.brarero.flightsafety.rest.model.ValidateToken;
import pl.brarero.flightsafety.view.common.layout.InternetConnectionInfo;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AccountActivationActivity extends BaseActivity {

    @BindView(R.id.accountActivation_password)
    EditText passwordEditText;
    @BindView(R.id.accountActivation_confirmPassword)
    EditText confirmPasswordEditText;
    @BindView(R.id.accountActivation_activateProfile)
    Button activateProfileButton;
    @BindView(R.id.accountActivation_tokenExpiredText)
    TextView tokenExpiredTextView;
    @BindView(R.id.accountActivation_loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.accountActivation_progressLayout)
    FrameLayout progressLayout;
    @BindView(R.id.accountActivation_errorActivating)
    TextView errorActivating;
    @BindView(R.id.noInternetConnection)
    RelativeLayout noInternetView;

    private UserRestAPI userRestService;
    private UserRealmService userRealmService;

    /**
     * Holds this activity for use inside callbacks, where this refers to the callback object.
     */
    private Context activityContext;

    /**
     * Set from the intent in checkToken, then sent with the password when the profile is
     * activated.
     */
    private String accountToken;

    private List<Texts> textsList;
    private TextsRestAPI textsRestService;
    private TextsRealmService textsRealmService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it binds the views and creates the services that the texts request and
        // checkToken use.
        initActivity();

        activityContext = this;

        // The result arrives asynchronously, so textsList stays null until success runs.
        textsRestService.getTexts(PreferencesManager.getToken(), new Callback<List<Texts>>() {
            @Override
            public void success(List<Texts> texts, Response response) {
                textsList = texts;

                // An empty result skips the Realm write, so texts already stored are left as they
                // are.
                if(!AccountActivationActivity.this.textsList.isEmpty()) {
                    textsRealmService.addOrUpdateList(textsList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });

        checkToken();
    }

    @Override
    public void initActivity() {
        // Runs before the layout is inflated, so any locale it sets applies to the views created
        // next.
        LanguageManagement.setLanguageWithLocale();
        setContentView(R.layout.account_activation);
        // Fills the @BindView fields, which initView and the listeners depend on.
        ButterKnife.bind(this);

        initView();
        initServices();

        useCustomTopActionBar(R.string.title_authentication);
    }

    @Override
    public void initView() {
        InternetConnectionInfo.init(noInternetView);

        // Widen the touch areas of both password fields to the full width of their parent
        final View parent = (View) passwordEditText.getParent();
        // Posting defers the work until after layout. Before that, getHitRect and getWidth return
        // zeros.
        parent.post(new Runnable() {
            @Override public void run() {
                // The composite lets the parent route touches to both fields, since a View holds
                // only one TouchDelegate.
                TouchDelegateComposite tdc = new TouchDelegateComposite(passwordEditText);
                Rect r = new Rect();
                passwordEditText.getHitRect(r);
                // Stretches the first area to the parent's left, top and full width, keeping the
                // field's bottom, e.g. hit rect (40,20,300,80) in a 360-wide parent becomes
                // (0,0,360,80).
                r.left = 0;
                r.top = 0;
                r.right = parent.getWidth();
                tdc.addDelegate(new TouchDelegate(r, passwordEditText));


                // Keeps the confirmation field's top and stretches it to full width. The bottom is
                // pulled to 10 px above the activate button, e.g. a button top of 200 gives a
                // bottom of 190.
                Rect r1 = new Rect();
                confirmPasswordEditText.getHitRect(r1);
                r1.left = 0;
                r1.right = parent.getWidth();
                r1.bottom = activateProfileButton.getTop()- 10;
                tdc.addDelegate(new TouchDelegate(r1, confirmPasswordEditText));
                parent.setTouchDelegate(tdc);
            }
        });

        // Stays disabled until onTextChangedPassword sees a valid password.
        confirmPasswordEditText.setEnabled(false);
    }

    @OnClick(R.id.accountActivation_activateProfile)
    void onClickActivateProfile() {
        // Shown before the asynchronous call, and hidden again in both success and failure.
        showProgressBar();

        String accountPassword = getEditTextValue(passwordEditText);

        userRestService.confirmInvitation(new ConfirmUserAccount(accountToken, accountPassword), new Callback<Token>() {
            @Override
            public void success(Token token, Response response) {
                hideProgressBar();
                userRealmService.registerUserTokenAndId(new RealmUserCredentials(token.getToken(),token.getUser().get_id()));
                User user = token.getUser();
                // Copies the event date held in Realm onto the returned user before saving, so the
                // server copy does not drop that local value.
                user.setEvent_date(userRealmService.getEventDateFromCurrentUser());
                userRealmService.addOrUpdateObject(user);
                PreferencesManager.setToken(token.getToken());
                PreferencesManager.setUserId(token.getUser().get_id());

                Intent intent = getIntent();
                // The dashboard becomes the root of a fresh task, so Back cannot return here.
                // Reusing the launching intent carries its extras along.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(activityContext, DashboardActivity.class);

                TextsService.getTexts();

                startActivity(intent);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressBar();
                // Shows the error and disables the button, which onTextChangedConfirmPassword can
                // enable again once the fields match.
                if (error != null) {
                    errorActivating.setVisibility(View.VISIBLE);
                    activateProfileButton.setEnabled(false);
                }
            }
        });

    }

    @OnTextChanged(R.id.accountActivation_password)
    void onTextChangedPassword(CharSequence text) {
        // The rules for a valid password live in PasswordUtils, and this only toggles UI from its
        // answer.
        boolean isPasswordValid = PasswordUtils.isPasswordValid(text.toString());

        confirmPasswordEditText.setEnabled(isPasswordValid);

        if (isPasswordValid) {
            passwordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_green_dot, 0);
            // A changed password is checked against the confirmation again.
            onTextChangedConfirmPassword(confirmPasswordEditText.getText());
        } else {
            // setText fires onTextChangedConfirmPassword with empty text, which disables and greys
            // the activate button.
            confirmPasswordEditText.setText("");
            passwordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @OnTextChanged(R.id.accountActivation_confirmPassword)
    void onTextChangedConfirmPassword(CharSequence text) {
        String confirmPassword = text.toString();

        // An empty confirmation never matches, even against an empty password. For example, "abc1"
        // against "abc1" enables the button, while "abc" against "abc1" disables it.
        if(!confirmPassword.isEmpty() && confirmPassword.equals(getEditTextValue(passwordEditText))) {
            activateProfileButton.setEnabled(true);
            activateProfileButton.setBackgroundResource(R.drawable.btn_rounded_red);
            confirmPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_green_dot, 0);
        } else {
            activateProfileButton.setEnabled(false);
            activateProfileButton.setBackgroundResource(R.drawable.btn_rounded_gray);
            confirmPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void initServices() {
        // Both Realm services share the instance from getRealm(), so they see the same data.
        userRealmService = new UserRealmService(getRealm());
        userRestService = RestServiceGenerator.createService(UserRestAPI.class);
        textsRealmService = new TextsRealmService(getRealm());
        textsRestService = RestServiceGenerator.createService(TextsRestAPI.class);
    }

    private void checkToken() {
        Intent intent = getIntent();
        if (intent != null) {
            // The token comes from the "accountToken" extra and is used for validation now and
            // activation later.
            accountToken = intent.getExtras().getString("accountToken");

            userRestService.validateToken(new ValidateToken(accountToken), new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    super.success(o, response);
                    // A valid token reveals the password form and the button, and hides the
                    // expired notice.
                    hideTokenExpired();
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    // The server answers 440 for an expired activation token
                    if(error.getResponse() != null) {
                        if(error.getResponse().getStatus() == 440) {
                            showTokenExpired();
                        }
                    }
                }
            });
        }
    }

    /**
     * This and showTokenExpired switch the same three views in opposite directions.
     */
    private void hideTokenExpired() {
        loginLayout.setVisibility(View.VISIBLE);
        activateProfileButton.setVisibility(View.VISIBLE);
        tokenExpiredTextView.setVisibility(View.GONE);

    }

    private void showTokenExpired() {
        loginLayout.setVisibility(View.GONE);
        activateProfileButton.setVisibility(View.GONE);
        tokenExpiredTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Public so the anonymous REST callbacks and the click handler can toggle the overlay.
     */
    public void showProgressBar() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        progressLayout.setVisibility(View.GONE);
    }

    private String getEditTextValue(EditText editText) {
        return editText.getText().toString();
    }
}
