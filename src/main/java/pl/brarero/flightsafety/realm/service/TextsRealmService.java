/*
 * Reads the localized text rows, collects their emergency phone numbers, and maps texts to and
 * from domain objects. A row counts as current when its language field contains the current
 * language. The phone list and checklist file name are derived from converted domain objects,
 * while previousAttachment reads the stored emergency attachment of a row found by id.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.emergency.EmergencyPhone;
import pl.brarero.flightsafety.domain.texts.Texts;
import pl.brarero.flightsafety.framework.LanguageManagement;
import pl.brarero.flightsafety.realm.model.RealmEmergencyPhone;
import pl.brarero.flightsafety.realm.model.RealmTexts;

public class TextsRealmService extends InfoRealmService<Texts, RealmTexts> {

    /**
     * Built in the constructor on the same Realm and used for the emergency attachment in both
     * conversions.
     */
    AttachmentRealmService attachmentRealmService;

    public TextsRealmService(Realm realm) {
        super(realm);
        attachmentRealmService = new AttachmentRealmService(realm);
    }

    public List<Texts> findAllTextsByCurrentLanguage() {
        // contains is a substring match on language, so several rows can match; all of them are
        // returned, unsorted.
        RealmQuery<RealmTexts> query = realm.where(RealmTexts.class).contains("language", LanguageManagement.getCurrentLanguage());
        RealmResults<RealmTexts> results = query.findAll();
        return convertFromRealm(results);
    }

    public List<EmergencyPhone> findAllEmergencyPhonesByCurrentLanguage() {
        List<Texts> textsList = findAllTextsByCurrentLanguage();
        List<EmergencyPhone> emergencyPhones = new ArrayList<>();

        // Numbers of every matching text are appended in turn; getNumbers is never null here
        // because convertFromRealm always sets a list.
        for(Texts emergency : textsList) {
            for(EmergencyPhone number : emergency.getNumbers()) {
                emergencyPhones.add(number);
            }
        }

        return emergencyPhones;
    }

    public Attachment previousAttachment(Texts texts) {
        // Looks up the stored row by the given texts' id, so the attachment returned is the one
        // currently saved, not the one on the passed object; texts must be non-null, and the
        // result is null when no row has that id.
        RealmTexts realmTexts = realm.where(RealmTexts.class).equalTo("_id", texts.get_id()).findFirst();
        // A second attachment service is made on the same Realm for this one call.
        return realmTexts != null ? new AttachmentRealmService(realm).convertFromRealm(realmTexts.getEmergencyAttachment()) : null;
    }

    public String getEmergencyChecklistFileName() {
        // Only the first matching row is used when several rows match the current language.
        RealmTexts text = realm.where(RealmTexts.class).contains("language", LanguageManagement.getCurrentLanguage()).findFirst();
        if (text == null) {
            return null;
        }
        // The whole row is converted just to reach its attachment; null comes back when the
        // converted attachment is null.
        Attachment pdf = convertFromRealm(text).getEmergencyAttachment();
        return pdf != null ? pdf.getGeneratedFileName() : null;
    }

    @Override
    protected RealmTexts convertToRealm(Texts input) {
        RealmTexts output = new RealmTexts();

        output.set_id(input.get_id());
        output.setCreated_at(input.getCreated_at());
        output.setUpdated_at(input.getUpdated_at());
        output.setLanguage(input.getLanguage());
        output.setInfo(input.getInfo());
        output.setImpressum(input.getImpressum());
        output.setEmergencyAttachment(attachmentRealmService.convertToRealm(input.getEmergencyAttachment()));

        // A null number list is stored as an empty one, and each number is copied through
        // convertNumberToRealm.
        RealmList<RealmEmergencyPhone> outputEmergencyPhones = new RealmList<>();
        if (input.getNumbers() != null) {
            for (EmergencyPhone inputNumber : input.getNumbers()) {
                RealmEmergencyPhone outputNumber = convertNumberToRealm(inputNumber);
                outputEmergencyPhones.add(outputNumber);
            }
        }
        output.setNumbers(outputEmergencyPhones);

        return output;
    }

    @Override
    protected Texts convertFromRealm(RealmTexts input) {
        Texts output = new Texts();

        output.set_id(input.get_id());
        output.setCreated_at(input.getCreated_at());
        output.setUpdated_at(input.getUpdated_at());
        output.setLanguage(input.getLanguage());
        output.setInfo(input.getInfo());
        output.setImpressum(input.getImpressum());
        output.setEmergencyAttachment(attachmentRealmService.convertFromRealm(input.getEmergencyAttachment()));

        // On reading, a null list also comes back empty, which
        // findAllEmergencyPhonesByCurrentLanguage relies on.
        List<EmergencyPhone> outputEmergencyPhones = new ArrayList<>();
        if (input.getNumbers() != null) {
            for (RealmEmergencyPhone inputNumber : input.getNumbers()) {
                EmergencyPhone outputNumber = convertNumberFromRealm(inputNumber);
                outputEmergencyPhones.add(outputNumber);
            }
        }
        output.setNumbers(outputEmergencyPhones);

        return output;
    }

    /**
     * Copies id, name and number only; the two number helpers mirror each other field for field.
     */
    private EmergencyPhone convertNumberFromRealm(RealmEmergencyPhone input) {
        EmergencyPhone output = new EmergencyPhone();

        output.set_id(input.get_id());
        output.setName(input.getName());
        output.setNumber(input.getNumber());

        return output;
    }

    private RealmEmergencyPhone convertNumberToRealm(EmergencyPhone input) {
        RealmEmergencyPhone output = new RealmEmergencyPhone();

        output.set_id(input.get_id());
        output.setName(input.getName());
        output.setNumber(input.getNumber());

        return output;
    }

}
