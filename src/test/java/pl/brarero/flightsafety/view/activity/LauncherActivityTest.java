/*
 * Tests the launcher's choice of next screen. With no stored user id it starts the dashboard and
 * finishes; the first test then builds that dashboard from the same intent and checks its first
 * fragment, the hidden shared experiences tab and a list that fills. With a stored user it starts
 * login and passes on only the push and deep-link extras. Every controller built is kept in
 * controllers so tearDown can finish each one.
 */
package pl.brarero.flightsafety.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.assertEventually;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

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
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.login.LoginActivity;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsFragment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Holds every controller a test builds, the launcher's and in the first test the dashboard's,
     * so tearDown finishes all of them.
     */
    private List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        // Closes the shared Realm that the activities opened.
        for (ActivityController<?> controller : controllers) {
            TestSupport.finish(controller);
        }
    }

    @Before
    public void setUp() {
        // The backend is started anew for each test, before any screen is built.
        TestSupport.startBackend();
    }

    @Test
    public void withoutStoredUserOpensPublicDashboard() throws Exception {
        PreferencesManager.setUserId("");

        LauncherActivity launcher = start(launcherIntent());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The launcher only forwards: it is already finishing once setup returns.
        assertTrue(launcher.isFinishing());

        // Built from the very intent the launcher started, so the dashboard sees whatever the
        // launcher put in it.
        ActivityController<DashboardActivity> dashboardController = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        controllers.add(dashboardController);
        DashboardActivity dashboard = dashboardController.get();
        // Runs queued main-thread work, such as the fragment transaction, before the container is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getFragmentManager().findFragmentById(R.id.dashboard_fragmentContainer) instanceof SafetyPublicationsFragment);
        // The shared experiences tab stays hidden when no user is stored.
        assertEquals(View.GONE, dashboard.findViewById(R.id.bottomBar_sharedExpLayout).getVisibility());
        // Without a login the stand-in serves the public safety publications.
        SwipeRefreshStickyHeaderListView list = (SwipeRefreshStickyHeaderListView) dashboard.findViewById(R.id.safetyPubFragment_list);
        // The list fills asynchronously, so the test waits for an adapter with at least one row.
        assertEventually(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    @Test
    public void storedUserGoesToLoginWithPushAndDeepLinkExtras() {
        PreferencesManager.setUserId("u-anna");

        // Four extras go in; "other" is not one the launcher passes on.
        Intent intent = launcherIntent()
                .putExtra("newsId", "n-1")
                .putExtra("extendable", "1")
                .putExtra("isSharedExpDeepLink", true)
                .putExtra("other", "x");
        LauncherActivity launcher = start(intent);

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n-1", next.getStringExtra("newsId"));
        // "extendable" goes in as the string "1" and comes out as boolean true, so the launcher
        // converts it when forwarding.
        assertTrue(next.getBooleanExtra("extendable", false));
        assertTrue(next.getBooleanExtra("isSharedExpDeepLink", false));
        // Three of the four extras survive: newsId, extendable and the deep-link flag.
        assertEquals(3, next.getExtras().size());
    }

    private LauncherActivity start(Intent intent) {
        // During setup the launcher starts its next screen and finishes, so the returned activity
        // has already decided.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * The intent the home screen would send: MAIN action, LAUNCHER category, aimed explicitly at
     * LauncherActivity.
     */
    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
    }
}
