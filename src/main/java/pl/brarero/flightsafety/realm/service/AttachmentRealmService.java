/*
 * Converts attachments between domain and Realm form and tracks when each was last accessed. Every
 * conversion to Realm stamps the current time as the access date, and touch writes that stamp in
 * its own transaction. As a result, getAccessedSortedAscending lists the least recently accessed
 * attachments first. Attachments without a generated file name become null in both directions.
 * Other services use this class for their nested attachment fields.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.realm.model.RealmAttachment;

public class AttachmentRealmService extends InfoRealmService<Attachment, RealmAttachment> {
    public AttachmentRealmService(Realm realm) {
        super(realm);
    }

    @Override
    protected List<RealmAttachment> convertToRealm(List<Attachment> source) {
        // An entry that converts to null, from a null input or a missing generated file name, is
        // skipped, so the result can be shorter than the source.
        List<RealmAttachment> realmAttachmentList = new ArrayList<>();
        for (Attachment eachAttachment : source) {
            RealmAttachment realmAttachment = convertToRealm(eachAttachment);
            if (realmAttachment != null) {
                realmAttachmentList.add(realmAttachment);
            }
        }
        return realmAttachmentList;
    }

    @Override
    protected Attachment convertFromRealm(RealmAttachment input) {
        Attachment output = null;
        // A generated file name is required, and without one the result is null rather than a
        // partial attachment.
        if (input != null && input.getGeneratedFileName() != null) {
            output = new Attachment();
            output.setGeneratedFileName(input.getGeneratedFileName());
            output.setFileName(input.getFileName());
            output.setContentType(input.getContentType());
            output.setLength(input.getLength());
        }
        return output;
    }

    @Override
    protected RealmAttachment convertToRealm(Attachment input) {
        RealmAttachment output = null;
        if (input != null && input.getGeneratedFileName() != null) {
            output = new RealmAttachment();
            output.setGeneratedFileName(input.getGeneratedFileName());
            output.setFileName(input.getFileName());
            output.setContentType(input.getContentType());
            output.setLength(input.getLength());
            // Every conversion to Realm sets accessed to now, so saving an attachment through this
            // path also counts as accessing it.
            output.setAccessed(new Date());
        }
        return output;
    }

    protected RealmList<RealmAttachment> listToRealmList(List<Attachment> attachments) {
        RealmList<RealmAttachment> realmAttachments = new RealmList<>();
        // A null list yields an empty RealmList rather than null.
        if(attachments != null) {
            realmAttachments.addAll(convertToRealm(attachments));
        }

        return realmAttachments;
    }

    public Attachment findAttachment(String generatedFileName){
        // Returns the attachment with exactly this generated name, or null when nothing matches.
        return convertFromRealm(realm.where(RealmAttachment.class).equalTo("generatedFileName",generatedFileName).findFirst());
    }

    protected void touch(RealmAttachment attachment){
        // The date is set before the transaction opens. The write runs in its own transaction, so
        // the caller must not already have one open on this Realm.
        attachment.setAccessed(new Date());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(attachment);
        realm.commitTransaction();
    }

    public void touch(Attachment attachment){
        // The conversion already stamps the current date. An attachment without a generated file
        // name is ignored.
        RealmAttachment realmAttachment = convertToRealm(attachment);
        if (realmAttachment != null) {
            touch(realmAttachment);
        }
    }

    public List<Attachment> getAccessedSortedAscending(){
        // Rows without an accessed date are excluded, and the oldest access comes first.
        RealmResults<RealmAttachment> sortedAttachments = realm.where(RealmAttachment.class).notEqualTo("accessed",(Date)null).findAllSorted("accessed",Sort.ASCENDING);
        return convertFromRealm(sortedAttachments);
    }

    public void update(List<Attachment> target) {
        // This opens no transaction of its own, so the caller must already be inside one.
        realm.copyToRealmOrUpdate(convertToRealm(target));
    }
}
