/*
 * Each test builds detached News or SafetyPublication objects with dates relative to one NOW and
 * per-language versions. It stores them through the Realm service's addOrUpdateList and reads them
 * back through the services' queries. The items vary one field at a time (language, publication
 * date, removed, expired, active, read), so each query's filter and newest-first order can be
 * traced from the expected ids.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * News and safety publications stored from a server list and read back through their Realm
 * services, as the list screens and the bottom bar badges read them.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoRealmServicesTest {
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Fixed once at class load so every date in a run is measured from the same instant.
     */
    private static final long NOW = System.currentTimeMillis();

    private Realm realm;

    @Before
    public void openRealm() {
        realm = Realm.getDefaultInstance();
    }

    private static List<Version> versions(String... languages) {
        List<Version> versions = new ArrayList<>();
        for (String language : languages) {
            Version version = new Version();
            version.setLanguage(language);
            version.setTitle("title " + language);
            versions.add(version);
        }
        return versions;
    }

    /**
     * A negative publishedDaysAgo gives a future date, so −1 makes it NOW + DAY; expiry is a day
     * ahead unless a test changes it.
     */
    private static News news(String id, int publishedDaysAgo, String... languages) {
        News news = new News();
        news.set_id(id);
        // The int day count times the long DAY multiplies as long, so large day counts cannot
        // overflow int.
        news.setPublicationDate(new Date(NOW - publishedDaysAgo * DAY));
        news.setExpirationDate(new Date(NOW + DAY));
        news.setVersions(versions(languages));
        return news;
    }

    private static SafetyPublication sp(String id, int publishedDaysAgo, String... languages) {
        SafetyPublication sp = new SafetyPublication();
        sp.set_id(id);
        sp.setActive(true);
        sp.setPublicationDate(new Date(NOW - publishedDaysAgo * DAY));
        sp.setVersions(versions(languages));
        return sp;
    }

    /**
     * Reads ids from both entity types; anything that is not News is cast to SafetyPublication.
     */
    private static List<String> ids(List<?> list) {
        List<String> ids = new ArrayList<>();
        for (Object each : list) {
            ids.add(each instanceof News ? ((News) each).get_id() : ((SafetyPublication) each).get_id());
        }
        return ids;
    }

    @Test
    public void newsListShowsPublishedCurrentLanguageItemsNewestFirstAndPurgesRemovedExpired() {
        NewsRealmService service = new NewsRealmService(realm);
        News removed = news("removed", 1, "en");
        removed.setRemoved(true);
        News removedExpired = news("removedExpired", 1, "en");
        removedExpired.setRemoved(true);
        removedExpired.setExpirationDate(new Date(NOW - DAY));
        News expired = news("expired", 1, "en");
        expired.setExpirationDate(new Date(NOW - DAY));
        service.addOrUpdateList(Arrays.asList(news("older", 3, "de", "en"), news("newer", 2, "en"),
                news("german", 1, "de"), news("future", -1, "en"), removed, removedExpired, expired));

        List<News> list = service.findAllNewsByLanguage();
        // Trace: german has no en version, future is published tomorrow, and removed and expired
        // are hidden; newer (2 days ago) comes before older (3 days ago).
        assertEquals(Arrays.asList("newer", "older"), ids(list));
        // A listed item keeps all its versions in stored order, not only the matching one.
        assertEquals(Arrays.asList("de", "en"), Arrays.asList(list.get(1).getVersions().get(0).getLanguage(),
                list.get(1).getVersions().get(1).getLanguage()));

        // Only entries that are both removed and expired are purged; either flag alone keeps the
        // row stored.
        RealmService.removeHiddenNews(realm);
        assertNull(service.findObjectById("removedExpired"));
        assertNotNull(service.findObjectById("removed"));
        assertNotNull(service.findObjectById("expired"));
    }

    @Test
    public void safetyPublicationListShowsActiveCurrentLanguageItemsNewestFirst() {
        SafetyPublicationsRealmService service = new SafetyPublicationsRealmService(realm);
        SafetyPublication inactive = sp("inactive", 1, "en");
        inactive.setActive(false);
        SafetyPublication removed = sp("removed", 1, "en");
        removed.setRemoved(true);
        service.addOrUpdateList(Arrays.asList(sp("older", 5, "en"), sp("german", 1, "de"), inactive, removed,
                sp("newer", 2, "fr", "en")));

        // inactive, removed and the de-only entry drop out, while newer matches through its second
        // version, en.
        assertEquals(Arrays.asList("newer", "older"), ids(service.findAllSafetyPublicationsByLanguage()));
    }

    @Test
    public void unreadCountsFollowTheReadFlagOfVisibleItems() {
        NewsRealmService newsService = new NewsRealmService(realm);
        SafetyPublicationsRealmService spService = new SafetyPublicationsRealmService(realm);
        SharedExperiencesRealmService seService = new SharedExperiencesRealmService(realm);
        News removed = news("removed", 1, "en");
        removed.setRemoved(true);
        newsService.addOrUpdateList(Arrays.asList(news("a", 1, "en"), news("b", 2, "en"), news("german", 1, "de"), removed));
        spService.addOrUpdateList(Collections.singletonList(sp("sp", 1, "en")));
        // a and b count; german and removed are not visible, so they are not counted.
        assertEquals(2, newsService.countUnread());
        assertEquals(1, spService.countUnread());
        assertEquals(0, seService.countUnread());

        // the details screen and the swipe action store the read flag
        News read = newsService.findObjectById("a");
        read.setRead(true);
        // The changed object is written back through addOrUpdateObject, after which the count
        // drops from 2 to 1.
        newsService.addOrUpdateObject(read);
        SafetyPublication spRead = spService.findObjectById("sp");
        spRead.setRead(true);
        spService.addOrUpdateObject(spRead);
        assertEquals(1, newsService.countUnread());
        assertEquals(0, spService.countUnread());

        // "read all" marks the whole list
        List<News> all = newsService.findAllNewsByLanguage();
        for (News each : all) {
            each.setRead(true);
        }
        // updateList stores every changed item of the list at once.
        newsService.updateList(all);
        assertEquals(0, newsService.countUnread());
    }
}
