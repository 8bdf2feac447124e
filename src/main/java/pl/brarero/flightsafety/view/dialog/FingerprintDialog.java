/*
 * Dialog that asks for a fingerprint and reports success to an optional callback. newInstance
 * stores the message and an availability flag in the arguments; onCreateDialog reads them and,
 * only when the flag is set, builds a FingerprintHandler that reports back through this class.
 * Authentication starts in onResume and stops in onPause, so scanning runs only while the dialog
 * is in the foreground. setCryptoObject must be called before the dialog resumes, because the
 * stored object is handed to startAuth at that point.
 */
package pl.brarero.flightsafety.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.framework.fingerprint.FingerprintHandler;
import pl.brarero.flightsafety.view.login.LoginActivity;

public class FingerprintDialog extends DialogFragment implements FingerprintHandler.Callback {

    public interface Callback {

        void onAuthSuccess();
    }

    public static final String TAG = "FingerprintDialog";

    public static final String KEY_MESSAGE = "KEY_MESSAGE";
    public static final String KEY_IS_FINGERPRINT_AVAILABLE = "KEY_IS_FINGERPRINT_AVAILABLE";

    @BindView(R.id.text_view_dialog_fingerprint_message) TextView messageTextView;
    @BindView(R.id.button_dialog_fingerprint_cancel) Button cancelBtn;

    private LoginActivity loginActivity;
    private FingerprintHandler handler;
    private FingerprintManager.CryptoObject cryptoObject;
    private boolean isFingerprintAvailable = false;

    private Callback callback;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the dialog is shown from any activity other than
        // LoginActivity.
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fingerprint, null);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // A missing flag counts as unavailable, so no handler is created and the resume and pause
        // hooks skip authentication.
        isFingerprintAvailable = args.getBoolean(KEY_IS_FINGERPRINT_AVAILABLE, false);
        if (isFingerprintAvailable) {
            // Because onCreateDialog runs before onResume, the handler exists whenever the flag is
            // true at startAuth or stopAuth.
            handler = new FingerprintHandler(loginActivity, loginActivity.getSystemService(FingerprintManager.class));
            handler.setCallback(this);
        }

        // A missing or null message shows as empty text.
        messageTextView.setText(args.getString(KEY_MESSAGE, ""));

        return builder.setView(view).create();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFingerprintAvailable) {
            handler.startAuth(cryptoObject);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isFingerprintAvailable) {
            handler.stopAuth();
        }
    }

    @OnClick(R.id.button_dialog_fingerprint_cancel)
    void onClickCancel() {
        dismiss();
    }

    @Override
    public void onAuthSuccess() {
        // The dialog is dismissed before the callback runs, so the callback can open other UI
        // without this dialog still on screen.
        dismiss();

        if (callback != null) {
            callback.onAuthSuccess();
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(loginActivity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    /**
     * Arguments are used instead of constructor parameters so the values survive the fragment
     * being recreated.
     */
    public static FingerprintDialog newInstance(String message, boolean isFingerprintAvailable) {

        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putBoolean(KEY_IS_FINGERPRINT_AVAILABLE, isFingerprintAvailable);

        FingerprintDialog fingerprintDialog = new FingerprintDialog();
        fingerprintDialog.setArguments(args);

        return fingerprintDialog;
    }
}
