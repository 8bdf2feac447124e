/*
 * Stores impressum texts per language together with their attachments, and returns the text for
 * the app's current language. Conversion copies fields and attachments in both directions using
 * this class's own attachment mapping. Unlike AttachmentRealmService, that mapping keeps
 * attachments that lack a generated file name and sets no access date.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.texts.Impressum;
import pl.brarero.flightsafety.framework.LanguageManagement;
import pl.brarero.flightsafety.realm.model.RealmAttachment;
import pl.brarero.flightsafety.realm.model.RealmImpressum;

public class ImpressumRealmService extends InfoRealmService<Impressum, RealmImpressum> {
    public ImpressumRealmService(Realm realm) {
        super(realm);
    }

    /**
     * Returns the {@link Impressum} text for the current language
     *
     * @return the text, or an empty string if none is stored
     */
    public String getImpressumByCurrentLanguage() {
        String text = "";
        // contains is a substring match on the language field. For example, a current language
        // "de" also matches a stored value such as "de_AT", and findFirst then picks one of the
        // matches.
        RealmImpressum impressum = realm.where(RealmImpressum.class).contains("language", LanguageManagement.getCurrentLanguage()).findFirst();
        if (impressum != null) {
            text = impressum.getText();
        }
        return text;
    }

    @Override
    protected RealmImpressum convertToRealm(Impressum input) {
        RealmImpressum output = new RealmImpressum();
        // copy basic attributes
        output.set_id(input.get_id());
        output.setCreated_at(input.getCreated_at());
        output.setUpdated_at(input.getUpdated_at());
        output.setLanguage(input.getLanguage());
        output.setText(input.getText());
        // copy attachments list
        RealmList<RealmAttachment> outputAttachments = new RealmList<>();
        if (input.getAttachments() != null) {
            for (Attachment eachInputAttachment : input.getAttachments()) {
                // No access date is set here, so a new attachment saved this way is left out of
                // AttachmentRealmService's access-sorted list.
                RealmAttachment eachOutputAttachment = convertAttachmentToRealm(eachInputAttachment);
                outputAttachments.add(eachOutputAttachment);
            }
        }
        output.setAttachments(outputAttachments);
        return output;
    }

    @Override
    protected Impressum convertFromRealm(RealmImpressum input) {
        Impressum output = new Impressum();
        // copy basic attributes
        output.set_id(input.get_id());
        output.setCreated_at(input.getCreated_at());
        output.setUpdated_at(input.getUpdated_at());
        output.setLanguage(input.getLanguage());
        output.setText(input.getText());
        // copy attachments list
        List<Attachment> outputAttachments = new ArrayList<>();
        if (input.getAttachments() != null) {
            for (RealmAttachment eachInputAttachment : input.getAttachments()) {
                Attachment eachOutputAttachment = convertAttachmentFromRealm(eachInputAttachment);
                outputAttachments.add(eachOutputAttachment);
            }
        }
        output.setAttachments(outputAttachments);
        return output;
    }

    /**
     * This copies field by field and leaves accessed unset.
     */
    private RealmAttachment convertAttachmentToRealm(Attachment input) {
        RealmAttachment output = new RealmAttachment();
        output.setGeneratedFileName(input.getGeneratedFileName());
        output.setLength(input.getLength());
        output.setContentType(input.getContentType());
        output.setFileName(input.getFileName());
        return output;
    }

    /**
     * The access date is not carried into the domain object.
     */
    private Attachment convertAttachmentFromRealm(RealmAttachment input) {
        Attachment output = new Attachment();
        output.setGeneratedFileName(input.getGeneratedFileName());
        output.setLength(input.getLength());
        output.setContentType(input.getContentType());
        output.setFileName(input.getFileName());
        return output;
    }
}
