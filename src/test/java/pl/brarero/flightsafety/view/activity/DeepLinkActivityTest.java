/*
 * Tests how the deep-link screen routes a viewed link. follow launches it with an ACTION_VIEW
 * intent, expects it to be finishing after create, and returns the next activity started in the
 * application, which names the target screen and carries its extras. The query parameter picks the
 * target: code goes to activation and token to reset, each with the value as "accountToken", while
 * id goes to login after storing the user id. The path se goes to the launcher when a user id is
 * stored and to the dashboard when it is empty.
 */
package pl.brarero.flightsafety.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    @Test
    public void eachLinkOpensItsScreen() {
        Intent activation = follow("https://flight.example/?code=inv-david-2026");
        assertEquals(AccountActivationActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals("inv-david-2026", activation.getStringExtra("accountToken"));
        // follow took the one started intent, so nothing else is queued: each link starts exactly
        // one screen.
        assertNull(next());

        Intent reset = follow("https://flight.example/?token=rst-anna-2026");
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("rst-anna-2026", reset.getStringExtra("accountToken"));

        Intent login = follow("https://flight.example/?id=u-anna");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // This link stores the user id, and that stored id is why the next shared experiences link
        // goes to the launcher; once it is cleared below the dashboard is chosen.
        assertEquals("u-anna", PreferencesManager.getUserId());

        Intent sharedExperiences = follow("https://flight.example/se");
        assertEquals(LauncherActivity.class.getName(), sharedExperiences.getComponent().getClassName());
        assertTrue(sharedExperiences.getBooleanExtra("isSharedExpDeepLink", false));

        PreferencesManager.setUserId("");
        assertEquals(DashboardActivity.class.getName(), follow("https://flight.example/se").getComponent().getClassName());
    }

    @Test
    public void linkGivesTheNamedParameterWithItsWholeValue() {
        // The parameter is picked by name from among others, not by its position in the query.
        assertEquals("rst-anna-2026", follow("https://flight.example/?lang=de&token=rst-anna-2026").getStringExtra("accountToken"));
        // a base64 token keeps its padding
        assertEquals("aW52LWRhdmlkLTIwMjY=", follow("https://flight.example/?code=aW52LWRhdmlkLTIwMjY=").getStringExtra("accountToken"));
    }

    private static Intent follow(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Only create is run, and the activity must already be finishing, so the routing happens
        // during creation.
        ActivityController<DeepLinkActivity> controller = Robolectric.buildActivity(DeepLinkActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        // Destroyed at once so no routing screen stays alive between links.
        controller.destroy();
        return next();
    }

    private static Intent next() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts in order, and null once none is left.
        return application.getNextStartedActivity();
    }
}
