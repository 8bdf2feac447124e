/*
 * Realm row with the impressum text of one language, its created and updated times, and a list of
 * linked attachment rows.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The stored impressum of one language.
 */
public class RealmImpressum extends RealmObject {
    /**
     * The key is _id, not language, so nothing here stops two rows for the same language.
     */
    @PrimaryKey
    private String _id;
    private String language;
    private String text;
    private Date created_at;
    private Date updated_at;
    /**
     * On a stored object Realm returns a live, possibly empty list here; on a new unmanaged object
     * it stays null until set.
     */
    private RealmList<RealmAttachment> attachments;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public RealmList<RealmAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(RealmList<RealmAttachment> attachments) {
        this.attachments = attachments;
    }
}
