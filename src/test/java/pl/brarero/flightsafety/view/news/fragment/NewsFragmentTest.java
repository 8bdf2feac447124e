/*
 * Robolectric tests for the news tab of DashboardActivity, run against the backend started in
 * setUp. They cover the list, read state, the unread badge, the details pager, the attachment
 * viewers, and opening an item by id from an intent or a link. Every test reaches the list through
 * openNewsList, which clicks the bottom bar button and waits until the adapter holds the expected
 * count. Tests that add items with seed must therefore call it afterwards with the larger count.
 * Read state is checked in the Realm store through storedRead, not only on screen. findList is
 * also used by the safety publications test.
 */
package pl.brarero.flightsafety.view.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.settle;
import static pl.brarero.flightsafety.TestSupport.waitFor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.fragment.FullscreenImageFragment;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.safetypublications.activity.SafetyPublicationVideoActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * aLinkOnANewDashboard... replaces this with a second dashboard, and tearDown finishes
     * whichever one is current.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        // The backend is started before the dashboard, and the tests rely on it serving n-runway
        // and n-winter-ops in English.
        TestSupport.startBackend("u-anna", "tok-anna-demo");
        controller = TestSupport.startDashboard();
        dashboard = controller.get();
    }

    @After
    public void tearDown() {
        TestSupport.finish(controller);
    }

    @Test
    public void listShowsCurrentLanguageNewsInSectionsAndSwipeAndReadAllChangeReadStateAndBadge() throws Exception {
        ListView list = openNewsList();

        // Only the two backend items are listed, newest first, and each header carries its
        // publication date.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Runway works at the home base", text(list.getChildAt(0), R.id.newsCell_title));
        assertEquals("25. November 2026", text(list.getChildAt(0), R.id.cellHeader_text));
        assertEquals("Winter operations 2026/27", text(list.getChildAt(1), R.id.newsCell_title));
        assertEquals("02. November 2026", text(list.getChildAt(1), R.id.cellHeader_text));
        assertEquals("News", text(dashboard.getWindow().getDecorView(), R.id.topBar_title));
        assertEquals("2", text(dashboard.getWindow().getDecorView(), R.id.news_badge));

        // A full swipe marks the first item read, a second one unread again.
        swipeOpen(list, 0);
        // After the swipe, the unread icon is hidden and the swipe button offers the opposite
        // action.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.newsCell_unreadIcon).getVisibility());
        assertEquals("Mark as unread", text(list.getChildAt(0), R.id.newsCell_swipeButtonText));
        // The write reaches the store, and the badge drops from 2 to 1.
        assertTrue(storedRead("n-runway"));
        assertEquals("1", text(dashboard.getWindow().getDecorView(), R.id.news_badge));
        swipeOpen(list, 0);
        // A second full swipe toggles the stored flag back and restores the count to 2.
        assertEquals(false, storedRead("n-runway"));
        assertEquals("2", text(dashboard.getWindow().getDecorView(), R.id.news_badge));

        // Read all through the top bar's popup menu.
        dashboard.findViewById(R.id.topBar_rightButton).performClick();
        settle();
        // The menu is the latest popup window Robolectric recorded, and findList digs its ListView
        // out of the content view.
        ListView menu = findList(shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals("Mark all news as read", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
        // Clicking child 0 runs the same handler as tapping "Mark all news as read".
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        settle();
        assertTrue(storedRead("n-runway") && storedRead("n-winter-ops"));
        // With nothing unread, the badge is hidden rather than showing 0.
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.news_badge).getVisibility());
    }

    @Test
    public void tapOpensTheDetailsAtThatItemAndEachShownPageIsMarkedRead() throws Exception {
        ListView list = openNewsList();

        // Row 1 is n-winter-ops, the older of the two items.
        list.getChildAt(1).findViewById(R.id.newsCell_title).performClick();
        settle();

        assertEquals(NewsDetailsListFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.view_pager_news_details_list_fragment);
        // The pager opens at the index of the tapped row.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(storedRead("n-winter-ops"));
        // Only the shown page is marked read, so n-runway stays unread until the pager reaches it.
        assertEquals(false, storedRead("n-runway"));
        assertEquals("Winter operations 2026/27", text(shownPage(pager), R.id.newsDetails_title));

        // Paging to 0 marks n-runway read, which leaves no unread items and hides the badge.
        pager.setCurrentItem(0);
        settle();
        assertTrue(storedRead("n-runway"));
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.news_badge).getVisibility());
    }

    @Test
    public void anImageOrVideoAttachmentOpensItsViewerWithoutExport() throws Exception {
        // Both seeded items are older than the backend items, so the list grows to 4 rows and row
        // 2 is n-photo.
        seed("n-photo", "news-runway-thumb.png", "image/png", 1);
        seed("n-clip", "news-clip.mp4", "video/mp4", 2);
        ListView list = openNewsList(4);

        list.getChildAt(2).findViewById(R.id.newsCell_title).performClick();
        settle();
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.view_pager_news_details_list_fragment);
        shownPage(pager).findViewById(R.id.newsDetails_attachmentImageWrapper).performClick();
        settle();
        assertEquals(FullscreenImageFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        // Because the default is true, this passes only if the fragment received exportable
        // explicitly set to false.
        assertEquals(false, FragmentChangeManager.getCurrentFragment().getArguments().getBoolean("exportable", true));

        // openNewsDetails jumps straight to the pager at the item with this id.
        dashboard.openNewsDetails("n-clip");
        settle();
        pager = (ViewPager) dashboard.findViewById(R.id.view_pager_news_details_list_fragment);
        assertEquals(View.VISIBLE, shownPage(pager).findViewById(R.id.newsDetails_attachmentImageIcon).getVisibility());
        shownPage(pager).findViewById(R.id.newsDetails_attachmentImageWrapper).performClick();
        settle();
        // A video opens as a separate activity rather than a fragment, and getNextStartedActivity
        // takes its intent.
        Intent video = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SafetyPublicationVideoActivity.class.getName(), video.getComponent().getClassName());
        // The default of true makes this check strict, as it is for the image.
        assertEquals(false, video.getBooleanExtra("KEY_EXPORTABLE", true));
    }

    @Test
    public void aScheduledItemIsNotCountedSoReadAllClearsTheBadge() throws Exception {
        // A monthsBack of -60 moves the date 60 * 2600000000 = 156000000000 ms past the base, and
        // the badge still reads 2.
        seed("n-scheduled", "news-runway-thumb.png", "image/png", -60);
        openNewsList();
        assertEquals("2", text(dashboard.getWindow().getDecorView(), R.id.news_badge));

        dashboard.findViewById(R.id.topBar_rightButton).performClick();
        settle();
        ListView menu = findList(shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        settle();
        // Read all hides the badge, so the uncounted item does not keep it visible.
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.news_badge).getVisibility());
    }

    @Test
    public void pushAndLinkWithANewsIdOpenThatItem() throws Exception {
        // newIntent hands the newsId extra to the running dashboard.
        controller.newIntent(new Intent().putExtra("newsId", "n-winter-ops"));
        settle();
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.view_pager_news_details_list_fragment);
        // n-winter-ops sits at index 1 of the two stored items.
        assertEquals(1, pager.getCurrentItem());

        dashboard.openNewsDetails("n-runway");
        settle();
        pager = (ViewPager) dashboard.findViewById(R.id.view_pager_news_details_list_fragment);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aLinkOnANewDashboardOpensAStoredItemAndMarksTheNewsTab() throws Exception {
        // This waits until the backend item is in Realm, because the new dashboard is expected to
        // open a stored item.
        waitFor(() -> new NewsRealmService(Realm.getDefaultInstance()).findObjectById("n-winter-ops") != null);
        // The first dashboard is finished before a second one is started.
        TestSupport.finish(controller);

        // The link carries the news id after the '#'.
        controller = TestSupport.startDashboard("https://flight.example/news#n-winter-ops");
        dashboard = controller.get();
        settle();
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.view_pager_news_details_list_fragment);
        assertEquals(1, pager.getCurrentItem());
        // Drawables are compared by the resource they were created from: the news button uses its
        // active image, the shared experience button its normal one.
        assertEquals(R.drawable.btn_news_active, shadowOf(((ImageButton) dashboard.findViewById(R.id.bottomBar_newsBtn)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.btn_shareexp, shadowOf(((ImageButton) dashboard.findViewById(R.id.bottomBar_sharedExpBtn)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPushPagesOverTheStoredNewsNotTheListShownBefore() throws Exception {
        openNewsList();
        NewsRealmService newsRealmService = new NewsRealmService(Realm.getDefaultInstance());
        // n-runway is withdrawn in the store after the list has been shown with it at index 0.
        News withdrawn = newsRealmService.findObjectById("n-runway");
        withdrawn.setRemoved(true);
        newsRealmService.addOrUpdateObject(withdrawn);

        controller.newIntent(new Intent().putExtra("newsId", "n-winter-ops"));
        settle();
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.view_pager_news_details_list_fragment);
        // Without n-runway, n-winter-ops is the first stored item, so this title shows only if the
        // pager pages over the store and not the earlier two-row list.
        assertEquals("Winter operations 2026/27", text(shownPage(pager), R.id.newsDetails_title));
    }

    @Test
    public void aReusedCellKeepsTheLogoWhenItsFormerItemsThumbnailArrivesLate() throws Exception {
        seed("n-photo", "news-runway-thumb.png", "image/png", 1);
        ListView list = openNewsList(3);
        // The cell first shows n-runway, whose thumbnail is loaded only when the UI thread gets to
        // it, and then n-photo, which has none.
        View cell = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
        ImageView thumbnail = (ImageView) cell.findViewById(R.id.newsCell_thumbnail);
        // The logo is captured before pending UI work runs, and assertSame after settle checks
        // that the late thumbnail did not replace it.
        Drawable logo = thumbnail.getDrawable();
        settle();
        assertSame(logo, thumbnail.getDrawable());
    }

    @Test
    public void anItemWithAVersionWithoutLanguageShowsItsCurrentLanguageVersion() throws Exception {
        seed("n-photo", "news-runway-thumb.png", "image/png", 1);
        NewsRealmService newsRealmService = new NewsRealmService(Realm.getDefaultInstance());
        News news = newsRealmService.findObjectById("n-photo");
        // The version without a language is placed first, so the list must pick the en version,
        // titled "n-photo", over "Untagged".
        Version noLanguage = new Version();
        noLanguage.set_id("n-photo-none");
        noLanguage.setTitle("Untagged");
        noLanguage.setBody("");
        news.setVersions(Arrays.asList(noLanguage, news.getVersions().get(0)));
        newsRealmService.addOrUpdateObject(news);

        ListView list = openNewsList(3);
        assertEquals("n-photo", text(list.getChildAt(2), R.id.newsCell_title));
    }

    /**
     * Stores one News with a single en version titled by its id and one attachment of the given
     * file and content type.
     */
    private static void seed(String id, String file, String contentType, int monthsBack) {
        Version version = new Version();
        version.set_id(id + "-en");
        version.setLanguage("en");
        version.setTitle(id);
        version.setBody("<p>" + id + "</p>");
        Attachment attachment = new Attachment();
        attachment.setGeneratedFileName(file);
        attachment.setFileName(file);
        attachment.setContentType(contentType);
        attachment.setLength(460L);
        News news = new News();
        news.set_id(id);
        // The date is the base minus monthsBack steps of 2600000000 ms, computed as long because
        // the literal is long. For example, 1 gives 1787400000000 and 2 gives 1784800000000, so a
        // larger monthsBack sorts lower.
        news.setPublicationDate(new Date(1790000000000L - monthsBack * 2600000000L));
        news.setExpirationDate(new Date(2100000000000L));
        news.setUpdated_at(new Date(1700000000000L));
        news.setVersions(Collections.singletonList(version));
        news.setAttachment(attachment);
        new NewsRealmService(Realm.getDefaultInstance()).addOrUpdateObject(news);
    }

    private ListView openNewsList() throws Exception {
        // The default count is 2, the backend's items with nothing seeded.
        return openNewsList(2);
    }

    private ListView openNewsList(final int count) throws Exception {
        dashboard.findViewById(R.id.bottomBar_newsBtn).performClick();
        // settle lets the tab switch and fragment creation run before the list view is looked up.
        settle();
        final SwipeRefreshStickyHeaderListView sticky = (SwipeRefreshStickyHeaderListView)
                dashboard.findViewById(R.id.swipe_refresh_sticky_header_list_fragment_news_list);
        // The adapter may be set or filled only after settle returns, so this polls until the
        // count matches.
        waitFor(() -> sticky.getAdapter() != null && sticky.getAdapter().getCount() == count);
        ListView list = sticky.getWrappedList();
        // populateItems lays out child views from the adapter, and without it getChildAt finds no
        // rows.
        shadowOf(list).populateItems();
        return list;
    }

    private void swipeOpen(ListView list, int position) throws Exception {
        ((SwipeLayout) list.getChildAt(position).findViewById(R.id.newsCell_swipeLayout)).open(false, true);
        settle();
        // The list is repopulated so that getChildAt returns cells rebound to the updated items.
        shadowOf(list).populateItems();
    }

    private boolean storedRead(String id) {
        // A new service on the default Realm is created for each call, so the flag reflects the
        // latest stored write.
        return new NewsRealmService(Realm.getDefaultInstance()).findObjectById(id).isRead();
    }

    public static View shownPage(ViewPager pager) {
        // Asks the adapter for the fragment at the current item and returns its root view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    public static ListView findList(View view) {
        // Searches depth-first and returns the first ListView, or null if there is none; the loop
        // condition stops at views that are not groups.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        // Assumes the id resolves to a TextView inside parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
