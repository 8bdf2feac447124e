/*
 * Runs one fingerprint authentication on the system FingerprintManager and turns its results into
 * calls on a Callback supplied by the screen. startAuth creates a fresh CancellationSignal and,
 * when the fingerprint permission is granted, registers this object as the listener; stopAuth
 * cancels that signal. The four framework callbacks log each event, then map lockout errors,
 * too-fast or partial touches, failed matches and success to toast, close or success calls.
 * setCallback must run before authentication starts, as every event handler uses the callback
 * without a null check.
 */
package pl.brarero.flightsafety.framework.fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    public static final String TAG = "FINGERPRINT_LOG";

    /**
     * Receiver of user-facing results, shared by all four event handlers.
     */
    private Callback callback;

    /**
     * Replaced on each startAuth, so stopAuth cancels only the most recent attempt.
     */
    private CancellationSignal cancellationSignal;
    private Context context;

    private FingerprintManager manager;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public FingerprintHandler(Context context, FingerprintManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void startAuth(FingerprintManager.CryptoObject cryptoObject) {
        // The signal is created before the permission check, so stopAuth still finds one to cancel
        // when authentication never started.
        cancellationSignal = new CancellationSignal();

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Flags 0 and a null Handler are passed; results come back through this object's
        // overrides.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public void stopAuth() {
        cancellationSignal.cancel();
        cancellationSignal = null;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        log("Fingerprint Authentication error\nError Id: " + errMsgId + ", Error message: " + errString, false);

        // Only the lockout error shows a message and closes the dialog. Every other error is only logged.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            callback.showToast("Too many attempts, please try again later.");
            callback.closeDialog();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        log("Fingerprint Authentication help\nHelp Id: " + helpMsgId + ", Help message: " + helpString, false);

        // Only the too-fast and partial help ids show a message. Other help ids are only logged.
        if (helpMsgId == FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST) {
            callback.showToast("Finger was moved during acquisition or touch was too short.");
        } else if (helpMsgId == FingerprintManager.FINGERPRINT_ACQUIRED_PARTIAL) {
            callback.showToast("Finger should cover all touch sensor.");
        }
    }

    @Override
    public void onAuthenticationFailed() {
        log("Fingerprint Authentication failed.", false);
        // A failed match is not terminal, since the sensor keeps listening, so only a toast is
        // shown.
        callback.showToast("Authentication failed.");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        log("Fingerprint Authentication succeeded.", true);
        callback.onAuthSuccess();
    }

    /**
     * Every event is logged under TAG with the success flag, which is true only for
     * onAuthenticationSucceeded.
     */
    private void log(String e, Boolean success) {
        Log.d(TAG, "FingerprintHandler: " + e + ", success: " + success);
    }

    public interface Callback {
        void showToast(String message);
        void closeDialog();
        void onAuthSuccess();
    }
}
