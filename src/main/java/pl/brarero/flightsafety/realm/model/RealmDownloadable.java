/*
 * Realm row for one downloadable item, keyed by its string _id, holding its name, description and
 * created and updated times and pointing to the file's RealmAttachment row.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A stored downloadable file entry.
 */
public class RealmDownloadable extends RealmObject {
    /**
     * Writes that use the same _id address the same row.
     */
    @PrimaryKey
    private String _id;
    private String name;
    private String description;
    private Date created_at;
    private Date updated_at;
    /**
     * A link, not a copy: it references a RealmAttachment row that other objects may link to as
     * well; null when no file is attached.
     */
    private RealmAttachment attachment;
    /**
     * A primitive flag, so it reads false until set; setting it leaves the row in Realm.
     */
    private boolean removed;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public RealmAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(RealmAttachment attachment) {
        this.attachment = attachment;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}
