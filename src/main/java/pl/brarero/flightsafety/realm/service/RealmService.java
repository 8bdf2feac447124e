/*
 * Deletes local records flagged as removed and, for entries that carry attachments, their stored
 * files as well. News and shared experiences are purged only when flagged removed and their
 * expiration date is at or before now. Safety publications and downloadables are purged on the
 * removed flag alone. Each purge takes the open Realm from the caller and runs its own transaction
 * over its query results.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;

import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.model.RealmAttachment;
import pl.brarero.flightsafety.realm.model.RealmDownloadable;
import pl.brarero.flightsafety.realm.model.RealmNews;
import pl.brarero.flightsafety.realm.model.RealmSafetyPublication;
import pl.brarero.flightsafety.realm.model.RealmSharedExperience;

public class RealmService {

    /**
     * Runs the four purges in order; each one opens and commits its own transaction, so a failure
     * in a later one leaves the earlier deletions committed. Each walks its results from the end,
     * so a deletion does not shift the rows still to visit.
     */
    public static void removeHiddenData(Realm realm) {
        removeHiddenNews(realm);
        removeHiddenSE(realm);
        removeHiddenSP(realm);
        removeHiddenDownloads(realm);
    }

    public static void removeHiddenNews(Realm realm) {
        // A row needs both conditions: removed set and an expiration date not after the current
        // moment, so a removed entry that has not yet expired stays.
        RealmQuery<RealmNews> realmQuery = realm.where(RealmNews.class).lessThanOrEqualTo("expirationDate", new Date()).equalTo("removed", true);
        RealmResults<RealmNews> results = realmQuery.findAll();
        realm.beginTransaction();
        for (int i = results.size() - 1; i >= 0; i--) {
            results.get(i).removeFromRealm();
        }
        realm.commitTransaction();
    }

    public static void removeHiddenSE(Realm realm) {
        RealmQuery<RealmSharedExperience> realmQuery = realm.where(RealmSharedExperience.class).lessThanOrEqualTo("expirationDate", new Date()).equalTo("removed", true);
        RealmResults<RealmSharedExperience> results = realmQuery.findAll();
        realm.beginTransaction();
        for (int i = results.size() - 1; i >= 0; i--) {
            // The attachment files are deleted before the row, because a deleted Realm object can
            // no longer be read for its attachment list.
            removeAttachments(results.get(i).getAttachments());
            results.get(i).removeFromRealm();
        }
        realm.commitTransaction();
    }

    public static void removeHiddenSP(Realm realm) {
        RealmQuery<RealmSafetyPublication> realmQuery = realm.where(RealmSafetyPublication.class).equalTo("removed", true);
        RealmResults<RealmSafetyPublication> results = realmQuery.findAll();
        realm.beginTransaction();
        for (int i = results.size() - 1; i >= 0; i--) {
            // A publication is purged on the removed flag only, whatever its dates, and its single
            // attachment file goes first.
            removeAttachment(results.get(i).getAttachment());
            results.get(i).removeFromRealm();
        }
        realm.commitTransaction();
    }

    public static void removeHiddenDownloads(Realm realm) {
        RealmQuery<RealmDownloadable> realmQuery = realm.where(RealmDownloadable.class).equalTo("removed", true);
        RealmResults<RealmDownloadable> results = realmQuery.findAll();
        realm.beginTransaction();
        for (int i = results.size() - 1; i >= 0; i--) {
            removeAttachment(results.get(i).getAttachment());
            results.get(i).removeFromRealm();
        }
        realm.commitTransaction();
    }

    /**
     * Deletes the stored file named by the attachment's generated file name; a null attachment, as
     * for an entry without one, is skipped.
     */
    private static void removeAttachment(RealmAttachment attachment) {
        if (attachment != null) {
            StorageManagement.removePermFile(attachment.getGeneratedFileName());
        }
    }

    /**
     * Deletes each attachment's file in list order; a null list is skipped.
     */
    private static void removeAttachments(RealmList<RealmAttachment> attachments) {
        if (attachments != null) {
            for (RealmAttachment attachment : attachments) {
                StorageManagement.removePermFile(attachment.getGeneratedFileName());
            }
        }
    }

}
