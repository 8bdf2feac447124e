/*
 * Maps downloadable items between domain and Realm form and lists the stored items that are not
 * marked removed, sorted by name in ascending order. Each item's single attachment is converted
 * through the AttachmentRealmService passed in. Writes go through the transaction-wrapped methods
 * inherited from InfoRealmService.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.downloadables.Downloadable;
import pl.brarero.flightsafety.realm.model.RealmDownloadable;

public class DownloadsRealmService extends InfoRealmService<Downloadable, RealmDownloadable> {
    /**
     * This service is supplied by the caller, and attachment conversion, including its access-date
     * stamp, follows its rules.
     */
    AttachmentRealmService attachmentRealmService;

    public DownloadsRealmService(Realm realm, AttachmentRealmService attachmentRealmService) {
        super(realm);
        this.attachmentRealmService = attachmentRealmService;
    }


    public List<Downloadable> getAllDownloadables() {
        // Rows marked removed stay stored but are filtered out here.
        RealmResults<RealmDownloadable> all = realm
                .where(RealmDownloadable.class)
                .equalTo("removed", false)
                .findAllSorted("name", Sort.ASCENDING);
        return convertFromRealm(all);
    }

    @Override
    protected RealmDownloadable convertToRealm(Downloadable source) {
        RealmDownloadable realmDownloadable = new RealmDownloadable();
        realmDownloadable.set_id(source.get_id());
        realmDownloadable.setCreated_at(source.getCreated_at());
        realmDownloadable.setDescription(source.getDescription());
        realmDownloadable.setName(source.getName());
        realmDownloadable.setUpdated_at(source.getUpdated_at());
        Attachment attachment = source.getAttachment();
        // Only a present attachment is converted. The conversion still returns null when the
        // generated file name is missing, which leaves the link empty.
        if (attachment != null) {
            realmDownloadable.setAttachment(attachmentRealmService.convertToRealm(attachment));
        }
        // Removed rows are kept and hidden by queries that filter on this flag, such as
        // getAllDownloadables and the latest-date lookup in the base class.
        realmDownloadable.setRemoved(source.isRemoved());

        return realmDownloadable;
    }

    @Override
    protected Downloadable convertFromRealm(RealmDownloadable source) {
        Downloadable target = new Downloadable();

        target.set_id(source.get_id());
        target.setCreated_at(source.getCreated_at());
        target.setDescription(source.getDescription());
        target.setName(source.getName());
        target.setUpdated_at(source.getUpdated_at());
        // A null attachment, or one without a generated file name, converts to null, so the target
        // then has no attachment.
        target.setAttachment(attachmentRealmService.convertFromRealm(source.getAttachment()));
        target.setRemoved(source.isRemoved());

        return target;
    }

}
