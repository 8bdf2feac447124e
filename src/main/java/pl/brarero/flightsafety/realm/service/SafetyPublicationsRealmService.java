/*
 * Reads safety publications from Realm and maps them to and from domain objects. The query keeps
 * active, non-removed publications in the current language, and the list read sorts them newest
 * publication date first. Both mappings copy scalar fields one by one and rebuild the version
 * list. They hand the attachment and thumbnail to one attachment service built on the same Realm.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.framework.LanguageManagement;
import pl.brarero.flightsafety.realm.model.RealmSafetyPublication;
import pl.brarero.flightsafety.realm.model.RealmVersion;

public class SafetyPublicationsRealmService extends InfoRealmService<SafetyPublication, RealmSafetyPublication> {

    /**
     * Made in the constructor on the same Realm and used by both conversions for the attachment
     * and thumbnail.
     */
    AttachmentRealmService attachmentRealmService;

    public SafetyPublicationsRealmService(Realm realm) {
        super(realm);
        attachmentRealmService = new AttachmentRealmService(realm);
    }

    @Override
    public RealmQuery<RealmSafetyPublication> getQuery() {
        // contains is a substring test across the linked versions, so one matching version is
        // enough; a publication whose versions are all in other languages is left out.
        return realm.where(RealmSafetyPublication.class)
                .equalTo("active", true)
                .equalTo("removed", false)
                .contains("versions.language", LanguageManagement.getCurrentLanguage());
    }

    public List<SafetyPublication> findAllSafetyPublicationsByLanguage() {
        RealmQuery<RealmSafetyPublication> query = getQuery();
        // Newest publication date first; the inherited list conversion then maps each row.
        RealmResults<RealmSafetyPublication> results = query.findAllSorted("publicationDate", Sort.DESCENDING);
        return convertFromRealm(results);
    }

    @Override
    protected SafetyPublication convertFromRealm(RealmSafetyPublication input) {
        SafetyPublication output = new SafetyPublication();

        output.set_id(input.get_id());
        output.setName(input.getName());
        output.setActive(input.isActive());
        output.setCreated_at(input.getCreated_at());
        output.setUpdated_at(input.getUpdated_at());
        output.setPublicationDate(input.getPublicationDate());
        output.setRead(input.isRead());
        output.setType(input.getType());
        output.setRemoved(input.isRemoved());
        output.setEvent_date(input.getEvent_date());
        output.setExportable(input.isExportable());

        // A null version list becomes an empty list, so callers never get null versions.
        List<Version> outputVersions = new ArrayList<>();
        if (input.getVersions() != null) {
            for (RealmVersion inputVersion : input.getVersions()) {
                Version outputVersion = new Version();
                outputVersion.set_id(inputVersion.get_id());
                outputVersion.setBody(inputVersion.getBody());
                outputVersion.setLanguage(inputVersion.getLanguage());
                outputVersion.setTitle(inputVersion.getTitle());
                outputVersions.add(outputVersion);
            }
        }
        output.setVersions(outputVersions);

        // Attachment and thumbnail are converted separately; how a missing one comes back is up to
        // the attachment service.
        output.setAttachment(attachmentRealmService.convertFromRealm(input.getAttachment()));
        output.setThumbnail(attachmentRealmService.convertFromRealm(input.getThumbnail()));

        return output;
    }

    @Override
    protected RealmSafetyPublication convertToRealm(SafetyPublication input) {
        // Built with new, so it is an unmanaged object and is not in the Realm until copied there.
        RealmSafetyPublication output = new RealmSafetyPublication();

        output.set_id(input.get_id());
        output.setName(input.getName());
        output.setActive(input.isActive());
        output.setCreated_at(input.getCreated_at());
        output.setUpdated_at(input.getUpdated_at());
        output.setPublicationDate(input.getPublicationDate());
        // The read flag goes through setIsRead here, while the reverse mapping uses setRead.
        output.setIsRead(input.isRead());
        output.setRemoved(input.isRemoved());
        output.setEvent_date(input.getEvent_date());
        output.setExportable(input.isExportable());
        output.setType(input.getType());

        // As in the reverse mapping, each version gets a fresh RealmVersion, and a null list is
        // stored as an empty one.
        RealmList<RealmVersion> outputVersions = new RealmList<>();
        if (input.getVersions() != null) {
            for (Version inputVersion : input.getVersions()) {
                RealmVersion outputVersion = new RealmVersion();
                outputVersion.set_id(inputVersion.get_id());
                outputVersion.setBody(inputVersion.getBody());
                outputVersion.setLanguage(inputVersion.getLanguage());
                outputVersion.setTitle(inputVersion.getTitle());
                outputVersions.add(outputVersion);
            }

        }
        output.setVersions(outputVersions);

        output.setAttachment(attachmentRealmService.convertToRealm(input.getAttachment()));
        output.setThumbnail(attachmentRealmService.convertToRealm(input.getThumbnail()));

        return output;
    }
}
