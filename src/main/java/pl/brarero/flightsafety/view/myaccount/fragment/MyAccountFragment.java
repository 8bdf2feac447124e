/*
 * Shows the signed-in user's account screen. onCreateView first fills the views from the user
 * cached in Realm, then fills them again when the profile request it started returns. initServices
 * must have set the Realm services and REST client before onCreateView runs. initView must run
 * before populateMyAccount, which writes into the view fields that initView finds.
 * populateMyAccount decides which rows show (expiration text, extend button and its style, phone,
 * invite, WebDAV); button clicks go to the listener classes, which open their own dialogs.
 */
package pl.brarero.flightsafety.view.myaccount.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.DateUtils;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.user.User;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.realm.service.EnvironmentRealmService;
import pl.brarero.flightsafety.realm.service.UserRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.view.dialog.InformationDialog;
import pl.brarero.flightsafety.view.myaccount.listener.ExtendAccountOnClickListener;
import pl.brarero.flightsafety.view.myaccount.listener.InviteMyselfOnClickListener;
import pl.brarero.flightsafety.view.myaccount.listener.ResetPasswordOnClickListener;
import pl.brarero.flightsafety.view.myaccount.listener.WebDAVUrlOnClickListener;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyAccountFragment extends BaseFragment {

    /**
     * Output pattern for the expiration date shown on screen: two-digit day, two-digit month,
     * four-digit year, separated by dots.
     */
    private static final String ACCOUNT_EXPIRATION_DATE_FORMAT = "dd.MM.yyyy";
    private UserRestAPI userRestService;

    private TextView firstNameTextView;
    private TextView lastNameTextView;
    private TextView accountExpirationTextTitle;
    private TextView accountExpirationTextValue;
    private TextView userEmailTextView;
    private TextView userPhoneTextView;
    private RelativeLayout userPhoneLayout;
    private LinearLayout centralLayout;
    private TextView superuserNameTextView;
    private TextView superuserEmailTextView;
    private RelativeLayout extendAccLayout;
    private Button extendAccBtn;
    private RelativeLayout inviteLayout;

    /**
     * Last user passed to populateMyAccount; showExpirationDate reads the expiration date from
     * this field rather than from a parameter.
     */
    private User user;
    private UserRealmService userRealmService;
    private EnvironmentRealmService environmentRealmService;
    private TextView webDAV;

    public MyAccountFragment() {
        setAnalyticsName("My Account");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        useCustomTopActionBar(R.string.my_account_title);
        View rootView = inflater.inflate(R.layout.my_account_fragment, container, false);

        // The request is queued before the cached user is shown, so the screen first displays
        // Realm data and is redrawn when the server answers.
        userRestService.getUserProfile(PreferencesManager.getToken(), new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                if (user != null) {
                    // The event date is taken from the cached user and set on the fresh profile
                    // before saving, so the stored record keeps the local value instead of
                    // whatever the response held.
                    user.setEvent_date(userRealmService.getEventDateFromCurrentUser());
                    userRealmService.addOrUpdateObject(user);
                    populateMyAccount(user);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });

        user = userRealmService.getCurrentUser();
        initView(rootView);
        populateMyAccount(user);

        return rootView;
    }

    @Override
    protected void initServices() {
        // onCreateView uses all three fields, so they must be assigned before it runs.
        userRealmService = new UserRealmService(getRealm());
        environmentRealmService = new EnvironmentRealmService(getRealm());
        userRestService = RestServiceGenerator.createService(UserRestAPI.class);
    }

    private void initView(View view) {
        firstNameTextView = (TextView) view.findViewById(R.id.myAccountFragment_firstName);
        lastNameTextView = (TextView) view.findViewById(R.id.myAccountFragment_lastName);
        accountExpirationTextTitle = (TextView) view.findViewById(R.id.myAccountFragment_accountExpirationTitle);
        accountExpirationTextValue = (TextView) view.findViewById(R.id.myAccountFragment_accountExpirationValue);
        userEmailTextView = (TextView) view.findViewById(R.id.myAccountFragment_userEmail);
        userPhoneTextView = (TextView) view.findViewById(R.id.myAccountFragment_user_phone);
        userPhoneLayout = (RelativeLayout) view.findViewById(R.id.myAccountFragment_userPhoneLayout);
        centralLayout = (LinearLayout) view.findViewById(R.id.myAccountFragment_userDetailsLayout);
        superuserNameTextView = (TextView) view.findViewById(R.id.myAccount_superuserName);
        superuserEmailTextView = (TextView) view.findViewById(R.id.myAccountFragment_superuserEmail);
        superuserEmailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read at click time, so it is whatever populateMyAccount last
                // wrote, or the layout's own text if no inviter was ever set.
                String toEmail = superuserEmailTextView.getText().toString();

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});

                try {
                    startActivity(Intent.createChooser(emailIntent, ResourcesUtils.getStringFromResources(R.string.choose_an_email_client)));
                } catch (ActivityNotFoundException ex) {
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("SUPERUSER_EMAIL_RECEIVER", toEmail);
                    clipboardManager.setPrimaryClip(clipData);
                    InformationDialog dialog = InformationDialog.newInstance(getString(R.string.superuser_email_copied));
                    dialog.show(getFragmentManager(), "InformationDialog");
                }
            }
        });

        extendAccLayout = (RelativeLayout) view.findViewById(R.id.myAccountFragment_extendAccLayout);
        extendAccBtn = (Button) view.findViewById(R.id.myAccountFragment_extendAccBtn);
        extendAccBtn.setOnClickListener(new ExtendAccountOnClickListener(getActivity()));

        TextView reset = (TextView) view.findViewById(R.id.myAccountFragment_resetPasswordBtn);
        reset.setOnClickListener(new ResetPasswordOnClickListener(getActivity()));

        TextView invite = (TextView) view.findViewById(R.id.myAccountFragment_inviteMyselfBtn);
        inviteLayout = (RelativeLayout) view.findViewById(R.id.myAccountFragment_inviteMyselfLayout);
        invite.setOnClickListener(new InviteMyselfOnClickListener(getActivity()));

        // The WebDAV address is read once here and handed to the listener, so later environment
        // changes are not picked up until the view is created again.
        String webDavUrl = environmentRealmService.getEnvironment().getWebDAV();

        webDAV = (TextView) view.findViewById(R.id.myAccountFragment_webDAVBtn);
        webDAV.setOnClickListener(new WebDAVUrlOnClickListener(getActivity(), webDavUrl));

    }

    private void populateMyAccount(User user) {
        // The profile callback can arrive after the fragment is detached; isAdded skips every view
        // update in that case.
        if(isAdded()) {
            // Stored first because showExpirationDate, called just below, reads this.user.
            this.user = user;
            firstNameTextView.setText(user.getFirstName());
            lastNameTextView.setText(user.getLastName());

            // An infinite account gets the never-expires text and a hidden extend button. Any
            // other account gets the date and a visible button, whose enabled state is decided
            // further down.
            if (user.isInfinite()) {
                hideExpirationDate();
                hideExtendAccountButton();
            } else {
                showExpirationDate();
                showExtendAccountButton();
            }

            userEmailTextView.setText(user.getEmail());

            String telephone = user.getTelephone();
            if (telephone != null && !telephone.equals("")) {
                userPhoneTextView.setText(telephone);
            } else if (userPhoneLayout.getVisibility() != View.GONE) {
                userPhoneLayout.setVisibility(View.GONE);
                centralLayout.getLayoutParams().height = centralLayout.getLayoutParams().height - userPhoneLayout.getLayoutParams().height
                        - userPhoneLayout.getPaddingTop() - userPhoneLayout.getPaddingBottom();
            }

            // Without an inviter, the superuser fields keep whatever they showed before.
            if (user.getInvited_by() != null) {
                superuserNameTextView.setText(getSuperuserNameFromUser(user));
                superuserEmailTextView.setText(user.getInvited_by().getEmail());
            }

            // The button becomes active only for an extendable, finite account whose expiry is at
            // most ten days away. Otherwise it is disabled in white with red text, and it stays
            // visible for finite accounts.
            if (user.isExtendable() && !(user.isInfinite()) && isUserExpiresWithinTenDays(user)) {
                enableExtendAccountButton();
                showExtendAccountButton();
            } else {
                disableExtendAccountButton();
            }

            // The invite row needs a settings object with access extension allowed; null settings
            // hide it.
            if (user.getSettings() != null && user.getSettings().isAccessExtensionAllowed()) {
                inviteLayout.setVisibility(View.VISIBLE);
            } else {
                inviteLayout.setVisibility(View.GONE);
            }

            if (user.isCanAccessWebdav()) {
                webDAV.setVisibility(View.VISIBLE);
            } else {
                webDAV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts whole days from now to the expiration date with Joda Days.daysBetween, which drops
     * partial days and goes negative once the date has passed. Example: 10 days 20 hours ahead
     * gives 10 and true, 11 days gives 11 and false, and 3 days past gives -3 and true. A null
     * user or a null expiration date gives false.
     */
    private boolean isUserExpiresWithinTenDays(User user) {
        boolean expiresWithinTenDays = false;

        if (user != null && user.getExpirationDate() != null) {
            Date now = new Date();
            Date expirationDate = user.getExpirationDate();
            int days = Days.daysBetween(new DateTime(now), new DateTime(expirationDate)).getDays();

            if (days <= 10) {
                expiresWithinTenDays = true;
            }
        }

        return expiresWithinTenDays;
    }

    private String getSuperuserNameFromUser(User user) {
        return user.getInvited_by().getFirstName() + " " + user.getInvited_by().getLastName();
    }

    private void showExtendAccountButton() {
        // Before initView has run these views are null, and the call changes nothing.
        if (extendAccBtn != null && extendAccLayout != null) {
            extendAccBtn.setVisibility(View.VISIBLE);
            extendAccLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideExtendAccountButton() {
        if (extendAccBtn != null && extendAccLayout != null) {
            extendAccBtn.setVisibility(View.GONE);
            extendAccLayout.setVisibility(View.GONE);
        }
    }

    private void enableExtendAccountButton() {
        if (extendAccBtn != null) {
            extendAccBtn.setBackgroundResource(R.drawable.btn_rounded_red);
            extendAccBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            extendAccBtn.setEnabled(true);
        }
    }

    private void disableExtendAccountButton() {
        if (extendAccBtn != null) {
            extendAccBtn.setBackgroundResource(R.color.white);
            extendAccBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            extendAccBtn.setEnabled(false);
        }
    }

    private void showExpirationDate() {
        if (accountExpirationTextTitle != null && accountExpirationTextValue != null) {
            accountExpirationTextTitle.setText(R.string.your_account_expires);
            accountExpirationTextValue.setVisibility(View.VISIBLE);
            // DateUtils is given an ISO-style input pattern and ACCOUNT_EXPIRATION_DATE_FORMAT as
            // the output pattern.
            accountExpirationTextValue.setText(DateUtils.convertToDateFormat(user.getExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ACCOUNT_EXPIRATION_DATE_FORMAT));
        }
    }

    private void hideExpirationDate() {
        if (accountExpirationTextTitle != null && accountExpirationTextValue != null) {
            // Only the value text changes, to the never-expires string; the title and the value's
            // visibility stay as they were.
            accountExpirationTextValue.setText(R.string.extend_never);
        }
    }

}
