/*
 * Asks the user for their account password, logs in through the REST API with the stored user id
 * and that password, and reports the outcome through DialogCallback. A successful login sets
 * successLogin, hands the user id, password and token to onLogin, and then closes the dialog. A
 * failed login shows a toast and leaves the dialog open for another try. Every close without a
 * success ends in onCancel through onDismiss. setDialogCallback must therefore be called before
 * the dialog can log in or close, since both paths call the callback directly.
 */
package pl.brarero.flightsafety.view.mysettings.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.user.Token;
import pl.brarero.flightsafety.domain.user.User;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.UserRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.rest.model.LoginUserAccount;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FingerprintPasswordDialog extends DialogFragment {

    public static final String TAG = FingerprintPasswordDialog.class.getSimpleName();

    @BindView(R.id.edit_text_dialog_fingerprint_password)
    EditText passwordEditText;

    @BindView(R.id.button_dialog_fingerprint_password_login)
    Button loginButton;

    private DialogCallback dialogCallback;
    private UserRestAPI userRestAPI;

    private boolean successLogin = false;

    public FingerprintPasswordDialog() {
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API client is built once per fragment instance here, before any click can reach
        // onClickLogin.
        userRestAPI = RestServiceGenerator.createService(UserRestAPI.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_fingerprint_password, null);
        // Binding to the inflated layout is what wires the login and cancel buttons to
        // onClickLogin and onClickCancel through their @OnClick ids.
        ButterKnife.bind(this, view);
        builder.setView(view);

        return builder.create();
    }

    @OnClick(R.id.button_dialog_fingerprint_password_login)
    void onClickLogin() {
        final String userId = PreferencesManager.getUserId();
        final String userPassword = passwordEditText.getText().toString();
        userRestAPI.login(new LoginUserAccount(userId, userPassword), new Callback<Token>() {
            @Override
            public void success(Token token, Response response) {
                super.success(token, response);

                // This must be set before dismiss, because dismiss leads to onDismiss, which would
                // otherwise report a cancel right after the login.
                successLogin = true;
                User user = token.getUser();
                // The id passed on comes from the user returned with the token, not the stored id
                // sent in the request.
                dialogCallback.onLogin(user.get_id(), userPassword, token.getToken());
                dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getActivity(), "Login failure!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.button_dialog_fingerprint_password_cancel)
    void onClickCancel() {
        // onDismiss reports the cancel.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any close without a successful login, such as the cancel button, back press or a tap
        // outside, counts as a cancel.
        if (!successLogin) {
            dialogCallback.onCancel();
        }
    }

    public interface DialogCallback {

        void onCancel();

        void onLogin(String userId, String password, String token);
    }
}
