/*
 * Robolectric tests for the account activation and password reset screens, both opened with a
 * token under the "accountToken" extra. Each test opens its screen through open, which also
 * records the controller that tearDown destroys. The activation tests wait for the screen to react
 * to its token before typing. Every test then fills the password and confirmation fields and
 * checks the submit button's state. After a click the screen must finish and start the dashboard,
 * and activation must also store the user in preferences and in the app's Realm.
 */
package pl.brarero.flightsafety.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.assertEventually;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.realm.service.UserRealmService;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountTokenScreensTest {

    /**
     * Controller of the screen opened last. open must run in every test, because tearDown destroys
     * whatever this field holds.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        // Started fresh before every test; the tests rely on it to answer for the tokens they
        // pass, valid or expired.
        TestSupport.startBackend("", "");
    }

    @Test
    public void validInvitationActivatesTheAccountAndOpensTheDashboard() throws Exception {
        final AccountActivationActivity activity = open(AccountActivationActivity.class, "inv-david-2026");
        View button = activity.findViewById(R.id.accountActivation_activateProfile);
        // The form stays hidden until the screen has an answer for its token (the expired case
        // keeps it GONE), so the fields are filled only after this wait.
        assertEventually(() -> activity.findViewById(R.id.accountActivation_loginLayout).getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.accountActivation_password)).setText("Pilot#2027");
        ((EditText) activity.findViewById(R.id.accountActivation_confirmPassword)).setText("Pilot#2027");
        // Equal password and confirmation are enough to enable the button; the reset test shows it
        // starts disabled.
        assertTrue(button.isEnabled());
        button.performClick();
        // Submitting completes asynchronously, so the test waits for the screen to finish rather
        // than checking straight after the click.
        assertEventually(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Three stores must agree after activation: the user id in preferences, a token starting
        // with "tok-", and the current user read back from the app's Realm.
        assertEquals("u-david", PreferencesManager.getUserId());
        assertTrue(PreferencesManager.getToken().startsWith("tok-"));
        assertEquals("u-david", new UserRealmService(((App) RuntimeEnvironment.getApplication()).getRealm()).getCurrentUser().get_id());
    }

    @Test
    public void expiredInvitationShowsItsText() throws Exception {
        final AccountActivationActivity activity = open(AccountActivationActivity.class, "inv-emil-2024");
        // An expired token shows its own text instead of the password form and the activate
        // button.
        assertEventually(() -> activity.findViewById(R.id.accountActivation_tokenExpiredText).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.accountActivation_loginLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.accountActivation_activateProfile).getVisibility());
    }

    @Test
    public void resetLinkSetsTheNewPasswordAndOpensTheDashboard() throws Exception {
        final ResetPasswordActivity activity = open(ResetPasswordActivity.class, "rst-anna-2026");
        View button = activity.findViewById(R.id.resetPassword_resetBtn);
        // With both fields still empty the reset button starts disabled.
        assertTrue(!button.isEnabled());

        ((EditText) activity.findViewById(R.id.resetPassword_password)).setText("Pilot#2027");
        ((EditText) activity.findViewById(R.id.resetPassword_confirmPassword)).setText("Pilot#2027");
        assertTrue(button.isEnabled());
        button.performClick();
        assertEventually(activity::isFinishing);

        // Like activation, a successful reset finishes the screen and starts the dashboard; stored
        // credentials are not checked here.
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingTheActivationPasswordAfterItsConfirmationDisablesTheButton() throws Exception {
        final AccountActivationActivity activity = open(AccountActivationActivity.class, "inv-david-2026");
        assertEventually(() -> activity.findViewById(R.id.accountActivation_loginLayout).getVisibility() == View.VISIBLE);

        // The button is read after the password was changed away from its confirmation, so it must
        // have turned disabled again.
        assertFalse(confirmThenChange(activity, R.id.accountActivation_password, R.id.accountActivation_confirmPassword,
                R.id.accountActivation_activateProfile).isEnabled());
    }

    @Test
    public void changingTheResetPasswordAfterItsConfirmationDisablesTheButton() {
        // No wait here: the reset screen's fields are typed into at once, as in the reset test
        // above.
        ResetPasswordActivity activity = open(ResetPasswordActivity.class, "rst-anna-2026");

        assertFalse(confirmThenChange(activity, R.id.resetPassword_password, R.id.resetPassword_confirmPassword,
                R.id.resetPassword_resetBtn).isEnabled());
    }

    /** Types a password and its confirmation, then another valid password; gives the button. */
    private static View confirmThenChange(android.app.Activity activity, int password, int confirmation, int button) {
        ((EditText) activity.findViewById(password)).setText("Pilot#2027");
        ((EditText) activity.findViewById(confirmation)).setText("Pilot#2027");
        // Checks that the matching pair enabled the button first, so a disabled button afterwards
        // comes from the change and not from fields that never matched.
        assertTrue(activity.findViewById(button).isEnabled());
        ((EditText) activity.findViewById(password)).setText("Pilot#2028");
        // Returned after "Pilot#2028" replaced the password, which no longer equals the
        // confirmation "Pilot#2027".
        return activity.findViewById(button);
    }

    @After
    public void tearDown() {
        // Ends the screens, so the next test's App opens its Realm again (ActivitiesTracker counts).
        controller.destroy();
    }

    /**
     * Each call replaces the stored controller, so only the screen opened last is destroyed in
     * tearDown.
     */
    private <T extends android.app.Activity> T open(Class<T> screen, String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("accountToken", token);
        // setup runs create, start and resume and makes the views visible, so they can be found
        // and clicked right away.
        ActivityController<T> screenController = Robolectric.buildActivity(screen, intent).setup();
        controller = screenController;
        return screenController.get();
    }
}
