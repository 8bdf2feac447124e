/*
 * Realm row with the info and impressum texts of one language, its created and updated times, a
 * link to the emergency attachment and the list of emergency phone rows.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The stored texts of one language with its emergency checklist and phone numbers.
 */
public class RealmTexts extends RealmObject {
    /**
     * Keyed by _id, not language, so nothing here stops two rows for one language.
     */
    @PrimaryKey
    private String _id;
    private String language;
    private String info;
    /**
     * A plain string column, separate from the RealmImpressum rows and their attachments.
     */
    private String impressum;
    private Date created_at;
    private Date updated_at;
    /**
     * A link to a shared RealmAttachment row; null when none is set.
     */
    private RealmAttachment emergencyAttachment;
    /**
     * Ordered list of linked RealmEmergencyPhone rows; on a stored row Realm returns an empty list
     * rather than null.
     */
    private RealmList<RealmEmergencyPhone> numbers;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImpressum() {
        return impressum;
    }

    public void setImpressum(String impressum) {
        this.impressum = impressum;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public RealmAttachment getEmergencyAttachment() {
        return emergencyAttachment;
    }

    public void setEmergencyAttachment(RealmAttachment emergencyAttachment) {
        this.emergencyAttachment = emergencyAttachment;
    }

    public RealmList<RealmEmergencyPhone> getNumbers() {
        return numbers;
    }

    public void setNumbers(RealmList<RealmEmergencyPhone> numbers) {
        this.numbers = numbers;
    }
}
