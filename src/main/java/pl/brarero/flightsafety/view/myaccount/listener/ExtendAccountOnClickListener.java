/*
 * Opens a yes/no dialog when the extend-account button is pressed. On yes, it sends an extend
 * request for the email of the user cached in Realm and reports the outcome in a toast. The REST
 * client and Realm service are created once in the constructor and reused for every click. The
 * activity passed in hosts both the dialog and the toasts.
 */
package pl.brarero.flightsafety.view.myaccount.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.realm.service.UserRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.model.Email;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ExtendAccountOnClickListener implements View.OnClickListener {

    private Activity activity;
    private UserRestAPI userRestService;
    private UserRealmService userRealmService;

    public ExtendAccountOnClickListener(Activity activity) {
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
        dialog.setContentView(R.layout.extend_account_alert);

        View dialogButtonYes = dialog.findViewById(R.id.extendAccountAlert_yes);
        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = PreferencesManager.getToken();
                // The token and the email are both read at the moment yes is pressed, so they
                // reflect the current preferences and cached user.
                userRestService.extendAccount(token, new Email(userRealmService.getCurrentUser().getEmail()), new Callback<Object>() {
                    @Override
                    public void success(Object object, Response response) {
                        Toast.makeText(activity, R.string.extend_account_sucess, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        Toast.makeText(activity, R.string.extend_account_failture, Toast.LENGTH_SHORT).show();
                    }
                });
                // The dialog closes as soon as the request is queued; the toast appears later,
                // when the callback runs.
                dialog.dismiss();
            }
        });

        View dialogButtonNo = dialog.findViewById(R.id.extendAccountAlert_no);
        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

}
