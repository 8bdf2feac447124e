package pl.brarero.flightsafety;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.framework.ActivitiesTracker;
import pl.brarero.flightsafety.stub.BackendStandIn;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

/** What the Robolectric tests share: a fresh backend and user, the dashboard, and waiting on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend stand-in (once per JVM) and gives it back its demo data. */
    public static void startBackend() {
        BackendStandIn.startOnce();
        BackendStandIn.reset();
    }

    /** As {@link #startBackend()}, and stores the user ("" for none) and token as after a login. */
    public static void startBackend(String userId, String token) {
        startBackend();
        PreferencesManager.setUserId(userId);
        PreferencesManager.setToken(token);
    }

    /**
     * Activities that earlier tests in this JVM left open are still counted (the count is
     * static); start from none, as a new process does.
     */
    public static void resetActivityCount() throws Exception {
        Field activeActivities = ActivitiesTracker.class.getDeclaredField("activeActivities");
        activeActivities.setAccessible(true);
        activeActivities.setInt(null, 0);
    }

    public static ActivityController<DashboardActivity> startDashboard() {
        return Robolectric.buildActivity(DashboardActivity.class).setup();
    }

    /** Starts the dashboard from an in-app link (a VIEW intent), as a tapped link does. */
    public static ActivityController<DashboardActivity> startDashboard(String link) {
        return Robolectric.buildActivity(DashboardActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    /** Ends the activity, so the count of live activities (and the shared Realm) starts afresh. */
    public static void finish(ActivityController<?> controller) {
        controller.pause().stop().destroy();
    }

    /** Runs the main looper for 300 ms (in real time too), for what the screen does in the background. */
    public static void settle() throws Exception {
        waitFor(() -> false, 300);
    }

    /** Waits up to 10 seconds for the condition, then asserts that it holds. */
    public static void assertEventually(Callable<Boolean> condition) throws Exception {
        waitFor(condition);
        assertTrue(condition.call());
    }

    /**
     * Runs the main looper, with time for the backend's replies (the stand-in answers on its own
     * thread, the answer is handled on the main looper), until the condition holds or 10 s are up.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
    }

    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
