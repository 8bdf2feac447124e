/*
 * Tests the dashboard's bottom menu, in-app links, cold starts from a link and recreation. Each
 * test starts the backend, sets or clears the stored user id, and starts the dashboard through
 * start, which keeps the controller for tearDown. Clicks, links and recreation leave work queued
 * on the main looper, so steps are followed by settle, which advances it by half a second.
 * assertMenuOpensAndCloses checks the menu's slide offset, the shade and the option texts before,
 * during and after a toggle; the options differ with and without a user.
 */
package pl.brarero.flightsafety.view.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.view.impressum.ImpressumFragment;
import pl.brarero.flightsafety.view.news.fragment.NewsFragment;
import pl.brarero.flightsafety.view.news.fragment.NewsFragmentTest;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Dashboard started last. start overwrites it, so a test that starts a second dashboard
     * finishes the first itself.
     */
    private ActivityController<DashboardActivity> controller;

    @After
    public void tearDown() {
        // Closes the shared Realm that the activity opened.
        TestSupport.finish(controller);
    }

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void menuTabOpensAndClosesTheOptionsOfAUser() {
        PreferencesManager.setUserId("u-anna");
        DashboardActivity dashboard = start();

        // With a user the menu lists five options and uses the user's collapsed height.
        assertMenuOpensAndCloses(dashboard, R.dimen.menu_list_height,
                Arrays.asList("My account", "Settings", "Impressum", "Downloads", "Emergency"));
    }

    @Test
    public void menuTabOpensAndClosesTheOptionsWithoutAUser() {
        PreferencesManager.setUserId("");
        DashboardActivity dashboard = start();

        // Without a user only two options show, and the hidden offset comes from a separate
        // dimension.
        assertMenuOpensAndCloses(dashboard, R.dimen.menu_list_unlogged_height,
                Arrays.asList("Settings", "Impressum"));
    }

    @Test
    public void inAppLinkOpensItsScreenAndUserScreensNeedAUser() {
        PreferencesManager.setUserId("");
        DashboardActivity dashboard = start();

        // newIntent hands the link to the dashboard that is already running.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://flight.example/impressum")));
        settle();
        assertTrue(dashboard.getFragmentManager().findFragmentById(R.id.dashboard_fragmentContainer) instanceof ImpressumFragment);

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://flight.example/sharedexperiences#se-1")));
        settle();
        // Shared experiences need a user: with none the link only shows this toast and the
        // Impressum screen stays.
        assertEquals("Content not found.", ShadowToast.getTextOfLatestToast());
        assertTrue(dashboard.getFragmentManager().findFragmentById(R.id.dashboard_fragmentContainer) instanceof ImpressumFragment);
    }

    @Test
    public void aNewDashboardInTheSameProcessShowsItsFirstScreenWithItsOwnFilterMenu() {
        // Restarts the backend with a user and token so that both dashboards below have a
        // logged-in user.
        TestSupport.startBackend("u-anna", "tok-anna-demo");
        start();
        // The first dashboard is finished before the second starts in the same process, so the
        // second must show its own first screen and menu.
        TestSupport.finish(controller);

        DashboardActivity dashboard = start();
        // With a user the first screen is shared experiences, and the left top-bar button opens
        // its filter side bar.
        assertTrue(dashboard.getFragmentManager().findFragmentById(R.id.dashboard_fragmentContainer) instanceof SharedExperiencesFragment);
        dashboard.findViewById(R.id.topBar_leftButtonWrapper).performClick();
        settle();
        assertTrue(dashboard.findViewById(R.id.shareExperiencesSideBar_expandableListView).isShown());
    }

    @Test
    public void aLinkOnAColdStartOpensAnItemThatIsOnlyOnTheServer() throws Exception {
        PreferencesManager.setUserId("");
        // Cold start with a link to one safety publication; its details pager appears once the
        // item has been fetched.
        DashboardActivity dashboard = start("https://flight.example/safetypublications#sp-icing");
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.view_pager_safety_publications_list_fragment) != null);
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.view_pager_safety_publications_list_fragment);
        assertEquals("Safety bulletin: airframe icing",
                ((TextView) NewsFragmentTest.shownPage(pager).findViewById(R.id.safetyPubDetails_title)).getText().toString());
        TestSupport.finish(controller);

        // Second half: the backend is restarted with a user, and a shared experience link must
        // open its pager with the title shown in the top bar.
        TestSupport.startBackend("u-anna", "tok-anna-demo");
        DashboardActivity userDashboard = start("https://flight.example/sharedexperiences#se-avionics-oir");
        TestSupport.waitFor(() -> userDashboard.findViewById(R.id.view_pager_shared_experiences_list_fragment) != null);
        assertEquals("ATR72", ((TextView) userDashboard.findViewById(R.id.topBar_boldTitle)).getText().toString());
    }

    @Test
    public void aRotationKeepsTheScreenTheUserMovedToAfterALink() throws Exception {
        TestSupport.startBackend("u-anna", "tok-anna-demo");
        DashboardActivity dashboard = start("https://flight.example/sharedexperiences#se-avionics-oir");
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.view_pager_shared_experiences_list_fragment) != null);
        // The user moves from the linked item to news before the rotation.
        dashboard.findViewById(R.id.bottomBar_newsBtn).performClick();
        settle();

        // After recreation the restored screen must be news, not the item the link opened.
        controller.recreate();
        TestSupport.settle();
        assertTrue(controller.get().getFragmentManager().findFragmentById(R.id.dashboard_fragmentContainer) instanceof NewsFragment);
    }

    @Test
    public void aMenuOpenedAfterARotationShadesTheNewTopBar() {
        PreferencesManager.setUserId("u-anna");
        start().findViewById(R.id.bottomBar_menuBtn).performClick();
        settle();

        controller.recreate();
        settle();
        DashboardActivity rotated = controller.get();
        // The top bar is the custom action bar view of the recreated activity, not of the
        // destroyed one.
        ViewGroup topBar = (ViewGroup) rotated.getSupportActionBar().getCustomView();
        int children = topBar.getChildCount();
        rotated.findViewById(R.id.bottomBar_menuBtn).performClick();
        settle();
        // Opening the menu adds exactly one child to the new activity's top bar.
        assertEquals(children + 1, topBar.getChildCount());
    }

    private static void assertMenuOpensAndCloses(DashboardActivity dashboard, int collapsedHeight, List<String> options) {
        View menu = dashboard.findViewById(R.id.dashboard_menuFragment);
        View shade = dashboard.findViewById(R.id.dashboard_emptyView);
        // Collapsed, the menu is shifted down by this dimension's pixel value; 0.1 allows for
        // float rounding.
        float hidden = dashboard.getResources().getDimension(collapsedHeight);
        assertEquals(hidden, menu.getTranslationY(), 0.1f);
        assertEquals(View.GONE, shade.getVisibility());

        dashboard.findViewById(R.id.bottomBar_menuBtn).performClick();
        settle();
        // Open means no offset and a visible shade.
        assertEquals(0f, menu.getTranslationY(), 0.1f);
        assertEquals(View.VISIBLE, shade.getVisibility());
        assertEquals(options, optionTexts(dashboard));

        dashboard.findViewById(R.id.bottomBar_menuBtn).performClick();
        settle();
        assertEquals(hidden, menu.getTranslationY(), 0.1f);
        assertEquals(View.GONE, shade.getVisibility());
    }

    /**
     * Reads only the rows the RecyclerView has laid out, so every expected option must be laid out
     * for the lists to match.
     */
    private static List<String> optionTexts(DashboardActivity dashboard) {
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.recycler_view_fragment_bottom_bar_options);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_holder_menu_item)).getText().toString());
        }
        return texts;
    }

    private DashboardActivity start() {
        controller = TestSupport.startDashboard();
        return controller.get();
    }

    private DashboardActivity start(String link) {
        controller = TestSupport.startDashboard(link);
        return controller.get();
    }

    /**
     * Half a second of looper time lets clicks, fragment transactions and animations finish before
     * the next assertion.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
