/*
 * Robolectric tests drive the dashboard's shared experiences screen against a local backend,
 * checking the list, swipe and read-all marking, the filter side menu with its server-stored
 * exclusions, rotation, the details pager with its image slider, and incoming links. Before each
 * test, setUp starts the backend, posts this device's id, resets the static menu, filter and
 * visible-screen state, then starts the dashboard and waits for its first three items. Helpers
 * read results from three places: the views (titles, row, filterIcon), the local Realm store
 * (stored) and the server over HTTP (excludedOnServer through call). Each click is followed by
 * settle, which runs queued main-thread work before anything is asserted.
 */
package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.assertEventually;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.firebase.iid.FirebaseInstanceId;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.framework.deeplink.impl.SharedExperiencesDeepLinkStrategy;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;
import pl.brarero.flightsafety.stub.BackendStandIn;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.fragment.FullscreenImageFragment;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class SharedExperiencesFragmentTest {

    /**
     * Sent as the Authorization header of every direct request in call, and given to startBackend
     * so the backend accepts it.
     */
    private static final String TOKEN = "tok-anna-demo";

    /**
     * Kept so tests can finish, restart or recreate the dashboard; after each restart, dashboard
     * must be fetched again from the new controller.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        // The backend has to be up before the settings post below and before the dashboard loads
        // its data.
        TestSupport.startBackend("u-anna", TOKEN);
        // This device belongs to Anna, whose stored settings exclude the "low" risk.
        call("POST", "/api/settings/user", "{\"notifications\":{\"deviceId\":\"" + FirebaseInstanceId.getInstance().getToken() + "\"}}");
        // The menu, the filter and the visible screen are static: each test starts them afresh.
        SharedExperiencesFragment.slidingMenu = null;
        // Starts from the full value set, so ticks made by an earlier test can't carry over
        // through this static field.
        SharedExperiencesFragment.filteringData = SharedExperiencesFragment.allFilteringValues();
        FragmentChangeManager.setVisibleClass(null);

        controller = TestSupport.startDashboard();
        dashboard = controller.get();
        // The list loads asynchronously; three of the four items show at first, because the fourth
        // is filtered out by the excluded "low" risk.
        assertEventually(() -> titles().size() == 3);
    }

    @After
    public void tearDown() {
        TestSupport.finish(controller);
    }

    @Test
    public void listShowsTheUsersSharedExperiences() {
        assertEquals(List.of("Bird strike on take-off", "Hydraulic pressure drop", "Display flicker on approach"), titles());
        // The excluded variant of the icon means at least one value is unticked; once nothing is
        // excluded the plain btn_filter is shown.
        assertEquals(R.drawable.btn_filter_excluded, filterIcon());
    }

    @Test
    public void swipeTogglesReadAndTheBadge() throws Exception {
        TextView badge = (TextView) dashboard.findViewById(R.id.sharedExp_badge);
        // Later checks are relative to this count (unread - 1, then unread), so the test doesn't
        // depend on the absolute number of unread items.
        int unread = Integer.parseInt(badge.getText().toString());

        // A swipe toggles the item's read flag, so a second swipe on the same row undoes the
        // first, both in Realm and on the badge.
        swipeOpen(0);
        assertTrue(stored("se-birdstrike").isRead());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.sharedExpCell_unreadIcon).getVisibility());
        assertEquals("Mark as unread", ((TextView) row(0).findViewById(R.id.sharedExpCell_swipeButtonText)).getText().toString());
        assertEquals(String.valueOf(unread - 1), badge.getText().toString());

        swipeOpen(0);
        assertFalse(stored("se-birdstrike").isRead());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.sharedExpCell_unreadIcon).getVisibility());
        assertEquals(String.valueOf(unread), badge.getText().toString());
    }

    @Test
    public void readAllMarksTheShownItemsRead() throws Exception {
        dashboard.findViewById(R.id.topBar_rightButtonWrapper).performClick();
        settle();
        // The popup's list may sit inside other views, so findListView searches the whole content
        // tree for it.
        ListView items = findListView(shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals("Mark all shared experiences as read", ((TextView) items.getChildAt(0).findViewById(android.support.v7.appcompat.R.id.title)).getText().toString());
        items.performItemClick(items.getChildAt(0), 0, 0);
        settle();

        // All three shown items are checked in the store, not only the rows on screen.
        for (String id : List.of("se-birdstrike", "se-hydraulic", "se-avionics-oir")) {
            assertTrue(id, stored(id).isRead());
        }
        for (int i = 0; i < 3; i++) {
            assertEquals(View.INVISIBLE, row(i).findViewById(R.id.sharedExpCell_unreadIcon).getVisibility());
        }
        // The excluded item is not shown, so it stays unread.
        assertFalse(stored("se-de-taxi").isRead());
    }

    @Test
    public void tickingAndUntickingFilterValuesChangesTheListTheIconAndTheServersSettings() throws Exception {
        dashboard.findViewById(R.id.topBar_leftButtonWrapper).performClick();
        settle();
        // The static slidingMenu is set by this click, since setUp cleared it to null.
        assertTrue(SharedExperiencesFragment.slidingMenu.isMenuShowing());

        // "low" was excluded on the server: ticking it brings its item back.
        clickFilter(3, 2, "Low risk");
        // Ticking "low" brings back the hidden item as the fourth title; nothing is excluded any
        // more, so the icon turns plain and the server's list empties.
        assertEventually(() -> titles().size() == 4);
        assertEquals("Rollweg verwechselt", titles().get(3));
        assertEquals(R.drawable.btn_filter, filterIcon());
        assertEventually(() -> excludedOnServer().isEmpty());

        // Unticking "medium" drops the hydraulic item, turning 4 titles into 3, and makes "medium"
        // the only value the server excludes.
        clickFilter(3, 1, "Medium risk");
        assertEventually(() -> titles().size() == 3);
        assertEquals(List.of("Bird strike on take-off", "Display flicker on approach", "Rollweg verwechselt"), titles());
        assertEquals(R.drawable.btn_filter_excluded, filterIcon());
        assertEventually(() -> excludedOnServer().equals(List.of("medium")));

        // The locked "important" row does not change.
        clickFilter(0, 0, "Important messages");
        // Checked right after the click has settled, with no waiting, so a late change to the list
        // would not be caught here.
        assertEquals(3, titles().size());
    }

    @Test
    public void aMenuBuiltOnANewDashboardListsEveryValueWithTheExcludedOnesUnticked() throws Exception {
        dashboard.findViewById(R.id.topBar_leftButtonWrapper).performClick();
        settle();
        // "low" is already excluded from setUp, so unticking "medium" gives the server ["low",
        // "medium"].
        clickFilter(3, 1, "Medium risk");
        assertEventually(() -> excludedOnServer().equals(List.of("low", "medium")));
        TestSupport.finish(controller);

        controller = TestSupport.startDashboard();
        dashboard = controller.get();
        // The new dashboard applies both stored exclusions, leaving only two items.
        assertEventually(() -> titles().size() == 2);
        dashboard.findViewById(R.id.topBar_leftButtonWrapper).performClick();
        settle();
        List<String> risks = List.of("High risk", "Medium risk", "Low risk", "OIR");
        for (int i = 0; i < risks.size(); i++) {
            // A box should be ticked only for index 0 ("High risk") and index 3 ("OIR"); "Medium
            // risk" and "Low risk" must be unticked.
            assertEquals(risks.get(i), i == 0 || i == 3, ((CheckBox) filterRow(3, i, risks.get(i)).findViewById(R.id.shareExperiencesSideBar_chkBox)).isChecked());
        }

        // Ticking "medium" on the rebuilt menu must bring its hydraulic item back into the list.
        clickFilter(3, 1, "Medium risk");
        assertEventually(() -> titles().contains("Hydraulic pressure drop"));
    }

    @Test
    public void aServerReplyExcludingFewerValuesThanStoredShowsTheirItemsAgain() throws Exception {
        // The dashboard stores the server's settings, which exclude "low" and "medium".
        TestSupport.finish(controller);
        // Posted while no dashboard runs, so the next one picks these two exclusions up when it
        // starts.
        call("POST", "/api/settings/user", "{\"notifications\":{\"shareExperience\":{\"excludeFilters\":[\"low\",\"medium\"]}}}");
        controller = TestSupport.startDashboard();
        dashboard = controller.get();
        assertEventually(() -> titles().size() == 2);
        TestSupport.finish(controller);

        // "medium" is ticked again elsewhere, e.g. on another device.
        call("POST", "/api/settings/user", "{\"notifications\":{\"shareExperience\":{\"excludeFilters\":[\"low\"]}}}");
        // The server now excludes only "low"; the stored settings must be replaced rather than
        // merged for the hydraulic item to come back, giving 3 titles.
        controller = TestSupport.startDashboard();
        dashboard = controller.get();
        assertEventually(() -> titles().contains("Hydraulic pressure drop"));
        assertEquals(3, titles().size());
    }

    @Test
    public void afterARotationTheLeftButtonOpensTheMenuOnScreenAndItsFiltersWork() throws Exception {
        // recreate rebuilds the activity as a configuration change does, so the menu must open on
        // the new activity's screen and not only on the old one.
        controller.recreate();
        dashboard = controller.get();
        assertEventually(() -> titles().size() == 3);
        dashboard.findViewById(R.id.topBar_leftButtonWrapper).performClick();
        settle();
        assertTrue(dashboard.findViewById(R.id.shareExperiencesSideBar_expandableListView).isShown());

        clickFilter(3, 2, "Low risk");
        assertEventually(() -> titles().size() == 4);
        // A second click on the same button closes the menu again.
        dashboard.findViewById(R.id.topBar_leftButtonWrapper).performClick();
        settle();
        assertFalse(dashboard.findViewById(R.id.shareExperiencesSideBar_expandableListView).isShown());
    }

    @Test
    public void tapOpensTheDetailsPagerWithTheImageSlider() throws Exception {
        // Row 1 is the hydraulic item, so the pager opens at page 1; the top bar shows its
        // aircraft and risk, and opening the item marks it read.
        row(1).findViewById(R.id.sharedExpCell_title).performClick();
        settle();

        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.view_pager_shared_experiences_list_fragment);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("B737", ((TextView) dashboard.findViewById(R.id.topBar_boldTitle)).getText().toString());
        assertEquals("medium", ((TextView) dashboard.findViewById(R.id.topBar_title)).getText().toString());
        assertTrue(stored("se-hydraulic").isRead());

        // The page's fragment is taken from the pager's adapter so its view can be searched
        // directly.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        assertEquals("Hydraulic pressure drop", ((TextView) page.findViewById(R.id.sharedExpDetails_title)).getText().toString());
        assertEquals("medium 1043", ((TextView) page.findViewById(R.id.sharedExpDetails_aircraftNumber)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.sharedExpDetails_feedbackLayout).getVisibility());

        ViewPager slider = (ViewPager) page.findViewById(R.id.sharedExpDetails_imageViewPager);
        assertEquals(View.VISIBLE, page.findViewById(R.id.sharedExpDetails_imageSliderLayout).getVisibility());
        // The item carries two images; the first loads asynchronously, so the test waits for its
        // drawable, then checks that the spinner is hidden and the file is stored.
        assertEquals(2, slider.getAdapter().getCount());
        ImageView image = (ImageView) slider.getChildAt(0).findViewById(R.id.shared_exp_image_slider_image);
        assertEventually(() -> image.getDrawable() != null);
        assertEquals(View.GONE, slider.getChildAt(0).findViewById(R.id.shared_exp_image_slider_progress_bar).getVisibility());
        assertTrue(StorageManagement.exists("se-hydraulic-photo.png"));

        // A tap shows the image full screen, always with the export option.
        image.performClick();
        settle();
        assertEquals(FullscreenImageFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        assertEquals("se-hydraulic-photo.png", FragmentChangeManager.getCurrentFragment().getArguments().getString("generatedFileName"));
        assertTrue(FragmentChangeManager.getCurrentFragment().getArguments().getBoolean("exportable"));
    }

    @Test
    public void linksOpenAnItemAndTheList() throws Exception {
        // A link whose fragment names an item opens the pager at that item's position, 2 for the
        // third item.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://flight.example/sharedexperiences#se-avionics-oir")));
        settle();
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.view_pager_shared_experiences_list_fragment);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("ATR72", ((TextView) dashboard.findViewById(R.id.topBar_boldTitle)).getText().toString());

        // The /se link reaches the dashboard as this extra (through the launcher) and opens the list.
        controller.newIntent(new Intent().putExtra(SharedExperiencesDeepLinkStrategy.SHARED_EXP_DEEP_LINK, true));
        settle();
        // Once the extra has opened the list, the details pager is no longer in the layout, so
        // findViewById gives null.
        assertNull(dashboard.findViewById(R.id.view_pager_shared_experiences_list_fragment));
        assertEquals(3, titles().size());
    }

    /**
     * ListView children hold only the rows on screen, so the adapter position is shifted by the
     * first visible position; e.g. position 1 with first visible 0 is child 1.
     */
    private View row(int position) {
        ListView rows = ((SwipeRefreshStickyHeaderListView) dashboard.findViewById(R.id.sharedExpFragment_seList)).getWrappedList();
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    /**
     * Opens the row's swipe layout at once, without animation, with its listeners notified.
     */
    private void swipeOpen(int position) throws Exception {
        ((SwipeLayout) row(position).findViewById(R.id.sharedExpCell_swipeLayout)).open(false, true);
        settle();
    }

    /**
     * Clicking the row by its flat position and item id goes through the list's item-click
     * handling, as a tap on that filter row would.
     */
    private void clickFilter(int group, int child, String label) throws Exception {
        View item = filterRow(group, child, label);
        ExpandableListView filters = (ExpandableListView) item.getParent();
        int flat = filters.getPositionForView(item);
        filters.performItemClick(item, flat, filters.getItemIdAtPosition(flat));
        settle();
    }

    /** The menu's row of the value, scrolled into view; its text is the label. */
    private View filterRow(int group, int child, String label) throws Exception {
        ExpandableListView filters = (ExpandableListView) dashboard.findViewById(R.id.shareExperiencesSideBar_expandableListView);
        // The packed position turns group and child into a flat index that counts group headers
        // and the children of expanded groups; setSelection then scrolls that row on screen.
        int flat = filters.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        filters.setSelection(flat);
        settle();
        // The visible child index is the flat index minus the first visible position; the label
        // check makes a wrong group or child index fail here.
        View item = filters.getChildAt(flat - filters.getFirstVisiblePosition());
        assertEquals(label, ((TextView) item.findViewById(R.id.shareExperiencesSideBar_chkBoxText)).getText().toString());
        return item;
    }

    /**
     * Robolectric's shadow records the resource id a drawable was built from, so it can be
     * compared with R.drawable ids.
     */
    private int filterIcon() {
        return shadowOf(((ImageView) dashboard.findViewById(R.id.topBar_leftButton)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the item straight from the local Realm store, so read flags are checked apart from
     * what the rows show.
     */
    private static SharedExperience stored(String id) {
        return new SharedExperiencesRealmService(Realm.getDefaultInstance()).findObjectById(id);
    }

    /**
     * Any failure, including a missing settings key (getAsJsonObject gives null), is rethrown
     * unchecked so the method can run inside the assertEventually lambdas.
     */
    private static List<String> excludedOnServer() {
        try {
            JsonObject settings = new JsonParser().parse(call("GET", "/api/settings/user?deviceId=" + FirebaseInstanceId.getInstance().getToken(), null)).getAsJsonObject();
            List<String> excluded = new ArrayList<>();
            for (JsonElement value : settings.getAsJsonObject("notifications").getAsJsonObject("shareExperience").getAsJsonArray("excludeFilters")) {
                excluded.add(value.getAsString());
            }
            return excluded;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first in child order: it returns the first ListView found, or null when the tree holds
     * none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a row view through the adapter for every position, so off-screen items count too;
     * when the list isn't in the layout it returns an empty list instead of failing, so waits keep
     * polling.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        SwipeRefreshStickyHeaderListView list = (SwipeRefreshStickyHeaderListView) dashboard.findViewById(R.id.sharedExpFragment_seList);
        if (list == null) {
            return titles;
        }
        ListView rows = list.getWrappedList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, rows).findViewById(R.id.sharedExpCell_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Five rounds advance the main looper by 200 ms each, one second in total, with a 20 ms real
     * sleep between them so work on other threads can post its results.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private static String call(String method, String path, String body) throws Exception {
        // The base URL comes from BackendStandIn.startOnce(), and the path is appended to it.
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.startOnce() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", TOKEN);
        // Only a non-null body is written, as UTF-8 JSON; a GET passes null.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws on an error status here; the "\A" delimiter makes the whole
        // body one token, and an empty body gives "".
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
