/*
 * Maps news items, with their per-language versions, attachment and thumbnail, between domain and
 * Realm form, and supplies the filter used to list and count visible news. Versions are copied
 * inline. The attachment and thumbnail go through an AttachmentRealmService built on the same
 * Realm, so they follow its rules. The filter reads the current time and language on each call.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.framework.LanguageManagement;
import pl.brarero.flightsafety.realm.model.RealmNews;
import pl.brarero.flightsafety.realm.model.RealmVersion;

public class NewsRealmService extends InfoRealmService<News, RealmNews> {
    AttachmentRealmService attachmentRealmService;

    public NewsRealmService(Realm realm) {
        super(realm);
        // This service is built on the same Realm, so its queries and transactions use this
        // service's Realm instance.
        attachmentRealmService = new AttachmentRealmService(realm);
    }

    /**
     * The base filter keeps news that is already published, has not expired, is not removed, and
     * has a version whose language contains the current language. countUnread counts over this
     * same filter.
     */
    public RealmQuery<RealmNews> getQuery(){
        return realm
                .where(realmClass)
                .lessThan("publicationDate",new Date())
                .greaterThan("expirationDate",new Date())
                .equalTo("removed", false)
                .contains("versions.language", LanguageManagement.getCurrentLanguage());
    }

    public List<News> findAllNewsByLanguage() {
        RealmQuery<RealmNews> newsFilterQuery = getQuery();

        // The list is sorted newest first.
        RealmResults<RealmNews> all = newsFilterQuery.findAllSorted("publicationDate",Sort.DESCENDING);

        // The result is a detached list of domain objects.
        return convertFromRealm(all);
    }

    @Override
    protected News convertFromRealm(RealmNews realmNews) {
        News news = new News();
        news.set_id(realmNews.get_id());
        news.setCreator(realmNews.getCreator());
        news.setCreated_at(realmNews.getCreated_at());
        news.setExpirationDate(realmNews.getExpirationDate());
        news.setPublicationDate(realmNews.getPublicationDate());
        news.setName(realmNews.getName());
        news.setUpdated_at(realmNews.getUpdated_at());
        news.setRead(realmNews.isRead());
        news.setRemoved(realmNews.isRemoved());
        news.setEvent_date(realmNews.getEvent_date());

        // A null versions list becomes an empty list, never null.
        List<Version> versionsList = new ArrayList<>();

        if (realmNews.getVersions() != null) {
            for (RealmVersion realmVersion : realmNews.getVersions()) {

                Version version = new Version();
                version.set_id(realmVersion.get_id());
                version.setBody(realmVersion.getBody());
                version.setLanguage(realmVersion.getLanguage());
                version.setTitle(realmVersion.getTitle());
                versionsList.add(version);
            }
        }
        news.setVersions(versionsList);
        // A null attachment or thumbnail, or one without a generated file name, converts to null.
        news.setAttachment(attachmentRealmService.convertFromRealm(realmNews.getAttachment()));
        news.setThumbnail(attachmentRealmService.convertFromRealm(realmNews.getThumbnail()));

        return news;
    }


    @Override
    protected RealmNews convertToRealm(News news) {
        RealmNews realmNews = new RealmNews();

        realmNews.set_id(news.get_id());
        realmNews.setCreator(news.getCreator());
        realmNews.setCreated_at(news.getCreated_at());
        realmNews.setExpirationDate(news.getExpirationDate());
        realmNews.setPublicationDate(news.getPublicationDate());
        realmNews.setName(news.getName());
        realmNews.setUpdated_at(news.getUpdated_at());
        // The domain read flag is stored through setIsRead, and countUnread queries a field named
        // isRead.
        realmNews.setIsRead(news.isRead());
        realmNews.setRemoved(news.isRemoved());
        realmNews.setEvent_date(news.getEvent_date());
        RealmList<RealmVersion> realmVersionsList = new RealmList<>();

        if (news.getVersions() != null) {
            for (Version version : news.getVersions()) {

                RealmVersion realmVersion = new RealmVersion();
                realmVersion.set_id(version.get_id());
                realmVersion.setBody(version.getBody());
                realmVersion.setLanguage(version.getLanguage());
                realmVersion.setTitle(version.getTitle());
                realmVersionsList.add(realmVersion);
            }
        }
        realmNews.setVersions(realmVersionsList);
        // AttachmentRealmService.convertToRealm stamps accessed with the current time, so saving a
        // news item marks its attachment and thumbnail as just accessed.
        realmNews.setAttachment(attachmentRealmService.convertToRealm(news.getAttachment()));
        realmNews.setThumbnail(attachmentRealmService.convertToRealm(news.getThumbnail()));

        return realmNews;
    }
}
