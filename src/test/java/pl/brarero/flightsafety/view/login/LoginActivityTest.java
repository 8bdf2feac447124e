/*
 * Robolectric tests of LoginActivity's password login. Before each test the backend is started,
 * ShareData's dashboard reference is cleared, and the activity is built with a newsId extra. The
 * helper typeAndLogIn types a password, clicks the enabled button and polls until the activity
 * finishes or a dialog appears. A right password must start DashboardActivity with the same
 * newsId, store a token and finish. A wrong one must show the wrong-password dialog, start nothing
 * and leave the token empty, and the keyboard's Go action must send nothing while the button is
 * disabled.
 */
package pl.brarero.flightsafety.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.sharedexperiences.components.ShareData;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend("u-anna", "");
        // ShareData is reached through getInstance, so any dashboard reference left from an
        // earlier test is cleared here.
        ShareData.getInstance().setDashboardActivity(null);
        // The extra is set so that the test can check it is passed on to the dashboard.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("newsId", "n-1");
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Closes the shared Realm that the activity opened.
        TestSupport.finish(controller);
    }

    @Test
    public void rightPasswordReachesDashboard() throws InterruptedException {
        typeAndLogIn("Pilot#2026");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The extra must reach the dashboard unchanged from the login intent.
        assertEquals("n-1", next.getStringExtra("newsId"));
        assertFalse(PreferencesManager.getToken().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsWrongPasswordDialog() throws InterruptedException {
        typeAndLogIn("Wrong#2026");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(R.id.text_view_dialog_information_message);
        assertEquals(activity.getString(R.string.wrong_password), message.getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // After the failed attempt the login button is left disabled.
        assertFalse(activity.findViewById(R.id.button_activity_login).isEnabled());
        assertEquals("", PreferencesManager.getToken());
    }

    @Test
    public void goKeySendsNothingWhileTheButtonIsDisabled() {
        EditText password = (EditText) activity.findViewById(R.id.edit_text_activity_login_password);
        // By this test's premise, this text leaves the login button disabled. The Go action must
        // then start no login, which shows in the progress overlay staying GONE.
        password.setText("Pilot");
        password.onEditorAction(EditorInfo.IME_ACTION_GO);

        assertEquals(View.GONE, activity.findViewById(R.id.frame_layout_activity_login_progress).getVisibility());
    }

    private void typeAndLogIn(String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edit_text_activity_login_password)).setText(password);
        ImageView logInButton = (ImageView) activity.findViewById(R.id.button_activity_login);
        // The typed password must enable the button, or the click would do nothing.
        assertTrue(logInButton.isEnabled());
        // The loop that follows runs at most 50 rounds of a 100 ms sleep plus 100 ms of looper
        // time, about 5 s. It stops at the first outcome: the activity finishing on success, or a
        // dialog on failure.
        logInButton.performClick();
        // The answer comes back from the stand-in server on the main thread.
        for (int i = 0; i < 50 && !activity.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
