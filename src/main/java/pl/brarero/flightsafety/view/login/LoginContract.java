/*
 * Defines the login screen's View, which shows progress, error dialogs and the login result, and
 * its Presenter, which runs login and fingerprint checks and setup.
 */
package pl.brarero.flightsafety.view.login;

public interface LoginContract {

    public interface View {
        void showWrongPasswordDialog();
        void showProgressBar();
        void hideProgressBar();
        void showUserBlockedDialog();
        void showTokenExpiredDialog();
        void showNetworkFailureDialog();
        void onLoginFailure();
        void onLoginSuccess();
    }

    /**
     * In LoginPresenter, setupKeyguardIfAvailable must run before the fingerprint queries or
     * initFingerprintKey.
     */
    public interface Presenter {
        void login(String id, String password);
        boolean hasAnyFingerprintRegistered();
        boolean isFingerprintAvailable();
        boolean isLockScreenSecurityEnabled();
        void initFingerprintKey();
        void setupKeyguardIfAvailable();
    }
}
