/*
 * Robolectric tests for the safety publications tab of DashboardActivity. They cover ordering and
 * section headers under the date, type and kind sorts, search, read state and the badge, the
 * details pager, the viewer for each attachment type, the video screen's export bar and export,
 * and publications lacking a date, a content type or a language tag. openList opens the tab and
 * waits for the expected row count. rows then settles pending work after each action, and row
 * builds a fresh cell from the adapter, so row checks do not depend on ListView layout. seed adds
 * publications dated relative to one base value, so their place in date order follows monthsBack.
 */
package pl.brarero.flightsafety.view.safetypublications.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brarero.flightsafety.TestSupport.settle;
import static pl.brarero.flightsafety.TestSupport.waitFor;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import io.realm.Realm;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.fragment.FullscreenImageFragment;
import pl.brarero.flightsafety.view.common.fragment.FullscreenPdfFragment;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.safetypublications.activity.SafetyPublicationVideoActivity;
import pl.brarero.flightsafety.view.safetypublications.adapter.SafetyPublicationsAdapter;

@RunWith(RobolectricTestRunner.class)
public class SafetyPublicationsFragmentTest {

    /**
     * aLinkOnANewDashboard-style replacement does not occur here, but tearDown still finishes this
     * controller after each test.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        // The tests rely on this backend serving sp-fuel and sp-icing.
        TestSupport.startBackend("u-anna", "tok-anna-demo");
        controller = TestSupport.startDashboard();
        dashboard = controller.get();
    }

    @After
    public void tearDown() {
        TestSupport.finish(controller);
    }

    @Test
    public void listIsInDateOrderThenFollowsEachSortOptionAndSearchNarrowsIt() throws Exception {
        ListView list = openList(2);
        // The two backend publications appear newest first, with date headers.
        assertRows(list, "Safety notice: fuel planning", "20. November 2026", "Safety bulletin: airframe icing", "15. October 2026");

        // Sorting by type puts Bulletin before Notice, and each header shows the type.
        dashboard.findViewById(R.id.safetyPubFragment_sortByType).performClick();
        list = rows(list);
        assertRows(list, "Safety bulletin: airframe icing", "Bulletin", "Safety notice: fuel planning", "Notice");
        // The active sort label takes sp_sort_active while the others keep sp_sort.
        assertEquals(dashboard.getResources().getColor(R.color.sp_sort_active), text(R.id.safetyPubFragment_sortByType).getCurrentTextColor());
        assertEquals(dashboard.getResources().getColor(R.color.sp_sort), text(R.id.safetyPubFragment_sortByDate).getCurrentTextColor());

        dashboard.findViewById(R.id.safetyPubFragment_sortByKind).performClick();
        list = rows(list);
        // Under the kind sort, row 0 opens a PDF section.
        assertEquals("PDF", ((TextView) row(list, 0).findViewById(R.id.cellHeader_text)).getText().toString());
        // Row 1 has no header view, so it stays in the same section as row 0.
        assertEquals(null, row(list, 1).findViewById(R.id.cellHeader_text));

        // The search keeps the active sort and matches title or body, ignoring case.
        dashboard.findViewById(R.id.safetyPubFragment_sortByType).performClick();
        ((EditText) dashboard.findViewById(R.id.safetyPubFragment_searchEditText)).setText("ICING");
        list = rows(list);
        // "ICING" leaves only the airframe icing bulletin.
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) dashboard.findViewById(R.id.safetyPubFragment_searchEditText)).setText("");
        list = rows(list);
        // Clearing the search brings back both rows still in type order, so the sort survived the
        // search.
        assertRows(list, "Safety bulletin: airframe icing", "Bulletin", "Safety notice: fuel planning", "Notice");
    }

    @Test
    public void swipeAndReadAllChangeReadStateAndBadge() throws Exception {
        ListView list = openList(2);
        // Both backend publications start unread.
        assertEquals("2", text(R.id.safetyPub_badge).getText().toString());

        ((SwipeLayout) row(list, 0).findViewById(R.id.safetyPubCell_swipeLayout)).open(false, true);
        // rows settles so that the swipe's store write and badge update run before the checks.
        list = rows(list);
        assertTrue(stored("sp-fuel").isRead());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.safetyPubCell_unreadIcon).getVisibility());
        assertEquals("1", text(R.id.safetyPub_badge).getText().toString());

        dashboard.findViewById(R.id.topBar_rightButton).performClick();
        settle();
        // The popup's list is found with the news test's helper, and child 0 is the read-all
        // entry.
        ListView menu = pl.brarero.flightsafety.view.news.fragment.NewsFragmentTest.findList(
                shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        settle();
        assertTrue(stored("sp-icing").isRead() && stored("sp-fuel").isRead());
        // With nothing unread, the badge is hidden.
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.safetyPub_badge).getVisibility());
    }

    @Test
    public void tapAndLinkOpenTheDetailsAndEachAttachmentKindOpensItsViewer() throws Exception {
        // sp-photo is exportable and sp-clip is not, and both are older than the backend items,
        // giving 4 rows.
        seed("sp-photo", "Photo: wing inspection", "sp-fuel-thumb.png", "image/png", true, 1);
        seed("sp-clip", "Video: cabin briefing", "sp-clip.mp4", "video/mp4", false, 2);
        ListView list = openList(4);

        // In date order, row 1 is sp-icing.
        row(list, 1).findViewById(R.id.safetyPubCell_rootLayout).performClick();
        settle();
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.view_pager_safety_publications_list_fragment);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(stored("sp-icing").isRead());
        View page = shownPage(pager);
        assertEquals("Safety bulletin: airframe icing", ((TextView) page.findViewById(R.id.safetyPubDetails_title)).getText().toString());
        assertEquals("PDF", ((TextView) page.findViewById(R.id.safetyPubDetails_type)).getText().toString());
        page.findViewById(R.id.safetyPubDetails_pubImage).performClick();
        settle();
        assertEquals(FullscreenPdfFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        // getBoolean defaults to false here, so this needs exportable to be set true for sp-icing.
        assertTrue(FragmentChangeManager.getCurrentFragment().getArguments().getBoolean("exportable"));

        dashboard.openSafetyPublicationsDetails("sp-photo");
        settle();
        pager = (ViewPager) dashboard.findViewById(R.id.view_pager_safety_publications_list_fragment);
        // sp-photo follows the two backend items, at pager index 2.
        assertEquals(2, pager.getCurrentItem());
        shownPage(pager).findViewById(R.id.safetyPubDetails_pubImage).performClick();
        settle();
        assertEquals(FullscreenImageFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        assertTrue(FragmentChangeManager.getCurrentFragment().getArguments().getBoolean("exportable"));

        dashboard.openSafetyPublicationsDetails("sp-clip");
        settle();
        pager = (ViewPager) dashboard.findViewById(R.id.view_pager_safety_publications_list_fragment);
        shownPage(pager).findViewById(R.id.safetyPubDetails_pubImage).performClick();
        // startActivity is recorded when the click runs, so no settle is needed before reading it.
        Intent video = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SafetyPublicationVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("sp-clip.mp4", video.getStringExtra("KEY_GENERATED_FILE_NAME"));
        // The default of true makes this check strict: the seed set exportable false and it must
        // reach the intent.
        assertFalse(video.getBooleanExtra("KEY_EXPORTABLE", true));

        // The video screen shows the export bar only for an exportable video, and exports it.
        SafetyPublicationVideoActivity player = Robolectric.buildActivity(SafetyPublicationVideoActivity.class, video).setup().get();
        // For a non-exportable video, the export bar's root is gone.
        assertEquals(View.GONE, player.findViewById(R.id.relative_layout_activity_safety_pub_root).getVisibility());
        // putExtra changes the same intent, so this second player is launched as exportable.
        player = Robolectric.buildActivity(SafetyPublicationVideoActivity.class, video.putExtra("KEY_EXPORTABLE", true)).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.relative_layout_activity_safety_pub_root).getVisibility());
        player.findViewById(R.id.btn_export_file).performClick();
        settle();
        // Export starts a chooser, and its wrapped intent carries the video content type.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/mp4", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void exportingAStreamedVideoStoresItAndSharesTheStoredFile() throws Exception {
        seed("sp-clip", "Video: cabin briefing", "sp-clip.mp4", "video/mp4", true, 2);
        // The intent is built directly with the three extras the player reads, without going
        // through the list.
        Intent video = new Intent(dashboard, SafetyPublicationVideoActivity.class).putExtra("KEY_GENERATED_FILE_NAME", "sp-clip.mp4")
                .putExtra("KEY_CONTENT_TYPE", "video/mp4").putExtra("KEY_EXPORTABLE", true);
        SafetyPublicationVideoActivity player = Robolectric.buildActivity(SafetyPublicationVideoActivity.class, video).setup().get();
        player.findViewById(R.id.btn_export_file).performClick();
        // This polls until the player starts an activity, since a single settle may come before
        // the chooser exists.
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent shared = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream Uri must name a file that exists on disk.
        assertTrue(new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
    }

    @Test
    public void publicationsWithoutADateAContentTypeOrALanguageTagAreSortedAndShown() throws Exception {
        SafetyPublicationsRealmService service = new SafetyPublicationsRealmService(Realm.getDefaultInstance());
        seed("sp-undated", "Undated notice", "sp-undated.pdf", "application/pdf", false, 1);
        SafetyPublication undated = stored("sp-undated");
        // The date is cleared after seeding because seed always sets one.
        undated.setPublicationDate(null);
        service.addOrUpdateObject(undated);
        // A null content type leaves the attachment without a kind.
        seed("sp-untyped", "Attachment of unknown type", "sp-untyped.pdf", null, false, 2);
        seed("sp-untagged", "Tagged version", "sp-untagged.pdf", "application/pdf", false, 3);
        SafetyPublication untagged = stored("sp-untagged");
        Version noLanguage = new Version();
        noLanguage.set_id("sp-untagged-none");
        noLanguage.setTitle("Untagged version");
        noLanguage.setBody("");
        // The version without a language comes first, ahead of the en version.
        untagged.setVersions(Arrays.asList(noLanguage, untagged.getVersions().get(0)));
        service.addOrUpdateObject(untagged);

        ListView list = openList(5);
        // Seeded dates are 1784800000000 for monthsBack 2 and 1782200000000 for 3, so sp-untyped
        // is row 2 and sp-untagged row 3, shown by its en title.
        assertEquals("Tagged version", title(row(list, 3)));
        // The publication without a date sorts after all dated ones.
        assertEquals("Undated notice", title(row(list, 4)));

        dashboard.findViewById(R.id.safetyPubFragment_sortByKind).performClick();
        list = rows(list);
        // Under the kind sort, the attachment without a content type goes last.
        assertEquals("Attachment of unknown type", title(row(list, 4)));
    }

    @Test
    public void aCellBoundToAnotherPublicationKeepsTheLogoWhenTheFormerThumbnailArrivesLate() throws Exception {
        seed("sp-photo", "Photo: wing inspection", "sp-fuel-thumb.png", "image/png", true, 1);
        // openList waits until the backend publications are stored, so that stored("sp-fuel")
        // finds one.
        openList(3);
        // The adapter is built directly with the header layout and text id and no list view around
        // it.
        SafetyPublicationsAdapter adapter = new SafetyPublicationsAdapter(dashboard, R.layout.cell_header, R.id.cellHeader_text, null, null);
        FrameLayout parent = new FrameLayout(dashboard);
        // The first publication's thumbnail is loaded only when the UI thread gets to it, after
        // the cell shows a publication without one.
        adapter.update(Collections.singletonList(stored("sp-fuel")));
        // The cell is bound to sp-fuel first, and then the data is replaced with sp-photo alone.
        adapter.getView(0, null, parent);
        adapter.update(Collections.singletonList(stored("sp-photo")));
        ImageView thumbnail = (ImageView) adapter.getView(0, null, parent).findViewById(R.id.safetyPubCell_thumbnail);
        // The logo is captured before pending UI work runs, and assertSame after settle checks
        // that it was kept.
        Drawable logo = thumbnail.getDrawable();
        settle();
        assertSame(logo, thumbnail.getDrawable());
    }

    private ListView openList(final int count) throws Exception {
        // Clicking the bottom bar button switches to the tab, and settle runs the fragment work.
        dashboard.findViewById(R.id.bottomBar_safetyPubBtn).performClick();
        settle();
        final SwipeRefreshStickyHeaderListView sticky = (SwipeRefreshStickyHeaderListView) dashboard.findViewById(R.id.safetyPubFragment_list);
        // This polls for the exact row count, with 10000 passed as the wait limit.
        waitFor(() -> sticky.getAdapter() != null && sticky.getAdapter().getCount() == count, 10000);
        return rows(sticky.getWrappedList());
    }

    private static ListView rows(ListView list) throws Exception {
        // Settles pending UI work; list = rows(list) marks the places where an action must finish
        // before reading rows.
        settle();
        return list;
    }

    private static View row(ListView list, int position) {
        // A null convertView builds a new cell for each call, so checks do not need laid-out
        // children.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Checks the title and header text of the first two rows in one call.
     */
    private static void assertRows(ListView list, String title0, String header0, String title1, String header1) {
        assertEquals(title0, ((TextView) row(list, 0).findViewById(R.id.safetyPubCell_title)).getText().toString());
        assertEquals(header0, ((TextView) row(list, 0).findViewById(R.id.cellHeader_text)).getText().toString());
        assertEquals(title1, ((TextView) row(list, 1).findViewById(R.id.safetyPubCell_title)).getText().toString());
        assertEquals(header1, ((TextView) row(list, 1).findViewById(R.id.cellHeader_text)).getText().toString());
    }

    private static View shownPage(ViewPager pager) {
        // Asks the adapter for the fragment at the current item and returns its root view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.safetyPubCell_title)).getText().toString();
    }

    /**
     * Returns the view itself, so callers can check both its text and its color.
     */
    private TextView text(int id) {
        return (TextView) dashboard.findViewById(id);
    }

    private static SafetyPublication stored(String id) {
        // Reads through a new service on the default Realm, and the returned object can be changed
        // and written back with addOrUpdateObject.
        return new SafetyPublicationsRealmService(Realm.getDefaultInstance()).findObjectById(id);
    }

    /**
     * Stores a "Notice" publication that is active, exportable as given, has one en version titled
     * with title, and one attachment of the given file and content type.
     */
    private static void seed(String id, String title, String file, String contentType, boolean exportable, int monthsBack) {
        Version version = new Version();
        version.set_id(id + "-en");
        version.setLanguage("en");
        version.setTitle(title);
        version.setBody("<p>" + title + "</p>");
        Attachment attachment = new Attachment();
        attachment.setGeneratedFileName(file);
        attachment.setFileName(file);
        attachment.setContentType(contentType);
        attachment.setLength(460L);
        SafetyPublication publication = new SafetyPublication();
        publication.set_id(id);
        publication.setType("Notice");
        publication.setActive(true);
        publication.setExportable(exportable);
        // The date is the base minus monthsBack steps of 2600000000 ms, so 1 gives 1787400000000
        // and the date moves earlier as monthsBack grows.
        publication.setPublicationDate(new Date(1790000000000L - monthsBack * 2600000000L));
        publication.setUpdated_at(new Date(1700000000000L));
        publication.setVersions(Collections.singletonList(version));
        publication.setAttachment(attachment);
        new SafetyPublicationsRealmService(Realm.getDefaultInstance()).addOrUpdateObject(publication);
    }
}
