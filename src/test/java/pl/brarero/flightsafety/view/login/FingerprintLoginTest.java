/*
 * Robolectric test of logging in with a fingerprint. It registers DeviceKeyStore as the
 * AndroidKeyStore provider and sets up a shadow fingerprint sensor behind a secure keyguard. It
 * stores an account with its password in AccountManager and sets the preferences for fingerprint
 * login with an empty token. LoginActivity must then show the fingerprint box: a click starts
 * listening, the shadow sensor reports success, and the test polls until the activity finishes. It
 * then expects DashboardActivity to start next and the token to begin with "tok-"; tearDown
 * removes the provider by name.
 */
package pl.brarero.flightsafety.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import java.security.Security;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.account.AuthenticatorService;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {

    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Added before any activity starts, so key generation and lookup in AndroidKeyStore reach
        // the in-memory provider.
        Security.addProvider(new DeviceKeyStore());
    }

    @After
    public void tearDown() {
        Security.removeProvider("AndroidKeyStore");
        controller.destroy();
    }

    @Test
    public void fingerprintLogsInWithThePasswordOfTheStoredAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // The device: a sensor with an enrolled finger behind a secure lock screen.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // What the settings screen stores when fingerprint login is switched on.
        assertNotNull(Robolectric.buildService(AuthenticatorService.class).create().get().onBind(new Intent()));
        // The authenticator service must bind to a non-null binder before an account of its type
        // is added. The account is named by the user id set below and carries the password as its
        // account password.
        AccountManager.get(app).addAccountExplicitly(new Account("u-anna", "FS_ACCOUNT"), "Pilot#2026", null);
        PreferencesManager.setFingerprintEnabled(true);
        PreferencesManager.setUserId("u-anna");
        // An empty token, so a token starting with "tok-" at the end can only have come from this
        // login.
        PreferencesManager.setToken("");

        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        View fingerprintBox = activity.findViewById(R.id.liner_layyout_activity_login_fingerprint);
        assertEquals(View.VISIBLE, fingerprintBox.getVisibility());
        fingerprintBox.performClick();
        // Runs the work posted by the click, so authentication is listening before the sensor
        // reports success.
        shadowOf(Looper.getMainLooper()).idle();

        // Delivers success to the callback registered with the shadow FingerprintManager.
        sensor.authenticationSucceeds();
        // Polls at most 50 times, each round sleeping 100 ms of real time and advancing the looper
        // by 100 ms, about 5 s in all. It stops early once the activity finishes; the real sleep
        // lets work on other threads go on.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // Checked again after the loop, because the loop also ends after 50 rounds without the
        // activity finishing.
        assertTrue(activity.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferencesManager.getToken().startsWith("tok-"));
    }
}
