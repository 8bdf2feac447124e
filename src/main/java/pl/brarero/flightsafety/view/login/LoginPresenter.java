/*
 * Logs a user in through LoginInteractor, stores the returned user and token, and reports progress
 * and the outcome to the view. It also prepares a fingerprint CryptoObject around an AES/CBC
 * cipher whose key lives in the Android keystore. setView must be called before login, and
 * setupKeyguardIfAvailable before any fingerprint method, because those methods dereference the
 * view and the two system managers without checks. initFingerprintKey generates the key,
 * initializes the cipher and exposes the result through getCryptoObject. The fingerprint methods
 * need API 23 or later.
 */
package pl.brarero.flightsafety.view.login;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.inject.Inject;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.user.Token;
import pl.brarero.flightsafety.domain.user.User;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.user.LoginInteractor;
import pl.brarero.flightsafety.realm.service.UserRealmService;
import pl.brarero.flightsafety.rest.model.LoginUserAccount;

public class LoginPresenter implements LoginContract.Presenter {

    public static final String TAG = LoginPresenter.class.getSimpleName();

    private Context context;
    private LoginContract.View view;
    private MainThread mainThread;
    private LoginInteractor loginInteractor;
    private UserRealmService userRealmService;

    /**
     * keyStore, keyGenerator and cipher are created by generateKey and reused by initCipher.
     */
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    /**
     * Null until setupKeyguardIfAvailable runs.
     */
    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    private Cipher cipher;
    /**
     * Set only when initCipher succeeds; otherwise it keeps its earlier value, which starts out
     * null.
     */
    private FingerprintManager.CryptoObject cryptoObject;

    /**
     * Alias the key is generated under and later read back by; both uses must match.
     */
    private static final String KEY_NAME = "androidHive";

    @Inject
    public LoginPresenter(Context context, MainThread mainThread, LoginInteractor loginInteractor,
                          UserRealmService userRealmService) {
        this.context = context;
        this.mainThread = mainThread;
        this.loginInteractor = loginInteractor;
        this.userRealmService = userRealmService;
    }

    /**
     * No null check; the view must be set before login or any callback dereferences it.
     */
    public void setView(LoginContract.View view){
        this.view = view;
    }

    /**
     * Returns null until initFingerprintKey has succeeded.
     */
    public FingerprintManager.CryptoObject getCryptoObject() {
        return cryptoObject;
    }

    @Override
    public void login(String id, String password) {
        // Every callback path below hides this progress bar again.
        view.showProgressBar();
        loginInteractor.execute(new LoginUserAccount(id, password), new LoginInteractor.Callback() {
            @Override
            public void onGetTokenSuccess(Token result) {
                User user = result.getUser();
                // The value from getEventDateFromCurrentUser is set on the returned user before
                // saving, so the stored record carries that local value instead of the server's.
                user.setEvent_date(userRealmService.getEventDateFromCurrentUser());
                userRealmService.addOrUpdateObject(user);
                // The id and token are persisted before the view hears of success, so they are in
                // place when onLoginSuccess runs.
                PreferencesManager.setUserId(user.get_id());
                PreferencesManager.setToken(result.getToken());
                view.hideProgressBar();
                view.onLoginSuccess();
            }

            @Override
            public void onFailure(int code) {
                view.hideProgressBar();
                // 403 shows the wrong-password dialog, 421 or 423 the user-blocked dialog, and 440
                // the token-expired dialog; any other code shows no dialog.
                switch (code) {
                    case 403:
                        view.showWrongPasswordDialog();
                        break;
                    case 421:
                    case 423:
                        view.showUserBlockedDialog();
                        break;
                    case 440:
                        view.showTokenExpiredDialog();
                        break;
                }
                // Runs for every code, after any dialog was shown.
                view.onLoginFailure();
            }

            @Override
            public void onNetworkFailure() {
                view.hideProgressBar();
                view.onLoginFailure();
                view.showNetworkFailureDialog();
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setupKeyguardIfAvailable() {
        // Both managers are fetched here and used unguarded by the fingerprint checks, so calling
        // those checks first throws NullPointerException.
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initFingerprintKey() {
        // The key is generated only when all four checks pass; otherwise cryptoObject is left
        // unchanged.
        if (isFingerprintAvailable()) {
            generateKey();
            // initCipher returns false only on InvalidKeyException, and then no CryptoObject is
            // built.
            if (initCipher()) {
                cryptoObject = new FingerprintManager.CryptoObject(cipher);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isFingerprintAvailable() {
        // Short-circuits left to right; a denied permission stops the chain at
        // hasFingerprintSensor before fingerprintManager is called.
        return (hasFingerprintSensor()
                && hasFingerprintPermission()
                && hasAnyFingerprintRegistered()
                && isLockScreenSecurityEnabled());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isLockScreenSecurityEnabled() {
        // True when the device lock needs a PIN, pattern, password or SIM.
        return keyguardManager.isKeyguardSecure();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean hasAnyFingerprintRegistered() {
        // The permission test comes first, so hasEnrolledFingerprints runs only when
        // USE_FINGERPRINT is granted.
        return (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager
                .PERMISSION_GRANTED) && fingerprintManager.hasEnrolledFingerprints();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean hasFingerprintPermission() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager
                .PERMISSION_GRANTED;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean hasFingerprintSensor() {
        // As above, isHardwareDetected is reached only with the permission granted.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager
                .PERMISSION_GRANTED
                && fingerprintManager.isHardwareDetected();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void generateKey() {
        try {
            // The AndroidKeyStore provider keeps key material in the system keystore instead of
            // app memory.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            throw new RuntimeException("Failed to get KeyStore instance", e);
        }

        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }
        try {
            // This AES/CBC/PKCS7Padding transformation matches the block mode and padding the key
            // is built with below; a mismatch makes cipher.init reject the key.
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            // Loading with null initializes the keystore without an input stream, which it needs
            // before use.
            keyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties
                    .PURPOSE_ENCRYPT |
                    KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    // Require the user to authenticate with a fingerprint to authorize every use
                    // of the key
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            // The new key is stored under KEY_NAME, where initCipher reads it back.
            keyGenerator.generateKey();

        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | CertificateException | IOException e) {
            // Checked failures are rethrown unchecked, so they propagate out of
            // initFingerprintKey.
            throw new RuntimeException(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean initCipher() {
        try {
            keyStore.load(null);
            // Keystore entries here have no password, hence null.
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            // Once initialized, the cipher is wrapped in a CryptoObject for fingerprint
            // authentication.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (InvalidKeyException e) {
            // KeyPermanentlyInvalidatedException, a subclass of InvalidKeyException, is also
            // caught here and yields false.
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException e) {
            // Any other keystore failure is rethrown unchecked.
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }
}
