/*
 * Robolectric test of the my-account screen. setUp logs in through a real LoginActivity and waits
 * for it to finish, so the stored user is there when the dashboard starts. The test waits for the
 * environment to appear in Realm, opens the first bottom-bar menu entry and checks the profile
 * fields. It then drives the reset-password and invite-myself actions: each click opens a
 * confirmation dialog whose yes button is pressed, and the outcome is read from the toast text.
 * ShadowToast is reset after each match, so the next wait cannot be met by an earlier toast.
 */
package pl.brarero.flightsafety.view.myaccount.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.assertEventually;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.realm.service.EnvironmentRealmService;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    private ActivityController<DashboardActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend("u-anna", "");
        // Logging in stores the user, as on the device.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.edit_text_activity_login_password)).setText("Pilot#2026");
        // assertEventually then polls until the login activity finishes, which happens only after
        // a successful login.
        login.get().findViewById(R.id.button_activity_login).performClick();
        assertEventually(login.get()::isFinishing);
        // Destroyed at once, because only what the login stored is needed.
        login.destroy();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void showsTheProfileAndAnswersItsActions() throws Exception {
        controller = TestSupport.startDashboard();
        final DashboardActivity dashboard = controller.get();
        // Reads the Realm held by the App instance, the same one the dashboard uses.
        final EnvironmentRealmService environment = new EnvironmentRealmService(((App) dashboard.getApplication()).getRealm());
        // The profile is checked only once the environment record exists.
        assertEventually(() -> environment.getEnvironment() != null);

        dashboard.findViewById(R.id.bottomBar_menuBtn).performClick();
        settle();
        RecyclerView options = (RecyclerView) dashboard.findViewById(R.id.recycler_view_fragment_bottom_bar_options);
        // The click goes to the root view of the first menu entry, which opens the account screen.
        options.getChildAt(0).findViewById(R.id.recycler_view_holder_menu_root).performClick();
        settle();
        // The first name is waited for, because the profile is filled in later; the other fields
        // are then read at once.
        assertEventually(() -> "Anna".equals(text(dashboard, R.id.myAccountFragment_firstName)));

        assertEquals("Berger", text(dashboard, R.id.myAccountFragment_lastName));
        assertEquals("anna.berger@flight.example", text(dashboard, R.id.myAccountFragment_userEmail));
        assertEquals("30.06.2036", text(dashboard, R.id.myAccountFragment_accountExpirationValue));
        assertEquals("Marc Keller", text(dashboard, R.id.myAccount_superuserName));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.myAccountFragment_inviteMyselfLayout).getVisibility());

        // Reset request: yes in the dialog, the server mails a link.
        dashboard.findViewById(R.id.myAccountFragment_resetPasswordBtn).performClick();
        // The invite confirmation below uses the same yes button id as this reset dialog.
        answerYes(R.id.resetPasswordAlert_yes);
        waitForToast(dashboard.getString(R.string.reset_password_success));

        // Invite myself: sent once, then the server has one in progress.
        View invite = dashboard.findViewById(R.id.myAccountFragment_inviteMyselfBtn);
        invite.performClick();
        answerYes(R.id.resetPasswordAlert_yes);
        waitForToast(dashboard.getString(R.string.invite_myself_success));
        // A successful invite disables the button.
        assertFalse(invite.isEnabled());

        invite.performClick();
        answerYes(R.id.resetPasswordAlert_yes);
        // The second request gets the in-progress answer from the server instead of success.
        waitForToast(dashboard.getString(R.string.invite_myself_in_progress));
    }

    private static void answerYes(int yesButton) {
        settle();
        // Lets the dialog show, then presses yes in the newest one; if no dialog was shown,
        // getLatestDialog gives null and this throws.
        ShadowDialog.getLatestDialog().findViewById(yesButton).performClick();
    }

    private static void waitForToast(final String expected) throws Exception {
        assertEventually(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that the next waitForToast matches only a toast shown after this point.
        ShadowToast.reset();
    }

    private static String text(DashboardActivity dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private static void settle() {
        // Runs the tasks due within the next 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
