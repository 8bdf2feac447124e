/*
 * Asks the user to confirm an invite-myself request and sends it with the stored token. It reuses
 * the reset-password dialog layout with the question text swapped. After success, and after every
 * failure except a 409 response, the button that opened the dialog is disabled. It stays that way
 * until the view is rebuilt. Each click builds a new dialog; the REST client is made once in the
 * constructor.
 */
package pl.brarero.flightsafety.view.myaccount.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class InviteMyselfOnClickListener implements View.OnClickListener {

    private Activity activity;
    private UserRestAPI userRestService;

    public InviteMyselfOnClickListener(Activity activity) {
        this.activity = activity;
        this.userRestService = RestServiceGenerator.createService(UserRestAPI.class);
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is shared with the reset-password dialog, which is why its ids carry the
        // resetPasswordAlert prefix.
        dialog.setContentView(R.layout.reset_password_alert);

        TextView question = (TextView) dialog.findViewById(R.id.resetPasswordAlert_question);
        question.setText(R.string.invite_myself_dialog_question);

        View dialogButtonYes = dialog.findViewById(R.id.resetPasswordAlert_yes);
        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View yes) {
                userRestService.inviteMyself(PreferencesManager.getToken(), new Callback<Object>() {
                    @Override
                    public void success(Object object, Response response) {
                        // v here is the invite-myself button that opened this dialog.
                        v.setEnabled(false);
                        Toast.makeText(activity, R.string.invite_myself_success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // A 409 response shows the in-progress message and leaves the button
                        // enabled. Any other status, or an error with no response at all, disables
                        // the button and shows the limit message.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 409) {
                            Toast.makeText(activity, R.string.invite_myself_in_progress, Toast.LENGTH_SHORT).show();
                        } else {
                            v.setEnabled(false);
                            Toast.makeText(activity, R.string.invite_myself_limit, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The dialog closes at once; the callback later acts on the original button and
                // shows its toasts through the stored activity.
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
