package pl.brarero.flightsafety.common.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Shows simple dialogs.
 */
public class DialogUtils {

    /**
     * Shows the message with an OK button. The listener runs however the dialog is closed.
     */
    public static void showInformation(Activity activity, int messageResId, DialogInterface.OnDismissListener onDismissListener) {
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismissListener)
                .show();
    }
}
