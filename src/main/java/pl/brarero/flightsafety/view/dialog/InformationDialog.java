/*
 * Shows a message with a single OK button and reports to two optional callbacks. newInstance puts
 * the message in the arguments, onCreateDialog binds the views and shows that text, the OK click
 * notifies the button callback and then dismisses the dialog. onDismiss runs on every dismissal,
 * so the dismiss callback fires after OK as well as when the dialog closes some other way.
 * Callbacks set through the setters are plain fields and are not kept in the arguments.
 */
package pl.brarero.flightsafety.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.brarero.flightsafety.R;

public class InformationDialog extends DialogFragment {

    public interface ButtonCallback {
        void onClickDialogOkBtn();
    }

    public interface OnDismissCallback {
        void onInformationDialogDismiss();
    }

    public static final String TAG = "InformationDialog";

    public static final String KEY_MESSAGE = "KEY_MESSAGE";

    @BindView(R.id.text_view_dialog_information_message) TextView messageTextView;
    @BindView(R.id.button_dialog_information_ok) Button okBtn;

    private OnDismissCallback dismissCallback;
    private ButtonCallback buttonCallback;

    public void setButtonCallback(ButtonCallback buttonCallback) {
        this.buttonCallback = buttonCallback;
    }

    public void setDismissCallback(OnDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_information, null);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // A missing or null message falls back to the literal "def text".
        messageTextView.setText(args.getString(KEY_MESSAGE, "def text"));

        return builder.setView(view).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissCallback != null) {
            dismissCallback.onInformationDialogDismiss();
        }

    }

    @OnClick(R.id.button_dialog_information_ok)
    void onClickOkBtn() {
        if (buttonCallback != null) {
            buttonCallback.onClickDialogOkBtn();
        }

        // Dismissing here leads to onDismiss, so after an OK tap the button callback runs before
        // the dismiss callback.
        dismiss();
    }

    public static InformationDialog newInstance(String message) {

        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);

        InformationDialog informationDialog = new InformationDialog();
        informationDialog.setArguments(args);

        return informationDialog;
    }
}
