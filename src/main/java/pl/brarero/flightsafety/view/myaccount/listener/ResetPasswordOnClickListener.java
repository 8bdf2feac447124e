/*
 * Confirms a password reset in a dialog. On yes, it asks the server to reset the password for the
 * email of the user cached in Realm. Unlike the extend and invite requests, this one sends no
 * session token, only the email, and the Token returned on success is not used. A long toast
 * reports success and a short one reports failure.
 */
package pl.brarero.flightsafety.view.myaccount.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.domain.user.Token;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.realm.service.UserRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.model.Email;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ResetPasswordOnClickListener implements View.OnClickListener {

    private Activity activity;
    private UserRestAPI userRestService;
    private UserRealmService userRealmService;

    public ResetPasswordOnClickListener(Activity activity) {
        this.activity = activity;
        this.userRestService = RestServiceGenerator.createService(UserRestAPI.class);
        // Takes its Realm from the App instance rather than from the fragment that created the
        // listener.
        this.userRealmService = new UserRealmService(((App) App.getContext()).getRealm());
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout's default question text is kept here; InviteMyselfOnClickListener replaces it
        // on the same layout.
        dialog.setContentView(R.layout.reset_password_alert);

        View dialogButtonYes = dialog.findViewById(R.id.resetPasswordAlert_yes);
        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email comes from the cached current user at the moment yes is pressed.
                userRestService.reset(new Email(userRealmService.getCurrentUser().getEmail()), new Callback<Token>() {
                    @Override
                    public void success(Token token, Response response) {
                        Toast.makeText(activity, R.string.reset_password_success, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        Toast.makeText(activity, R.string.reset_password_failture, Toast.LENGTH_SHORT).show();
                    }
                });
                // The dialog is dismissed before the server replies, so the result reaches the
                // user only as a toast.
                dialog.dismiss();
            }
        });

        View dialogButtonNo = dialog.findViewById(R.id.resetPasswordAlert_no);
        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

}
