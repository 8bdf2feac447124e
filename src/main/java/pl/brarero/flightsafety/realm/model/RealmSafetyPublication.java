/*
 * Realm row for one safety publication keyed by _id, combining text fields, four boolean flags,
 * dates, a version list and two attachment links. It only holds values: no check here relates the
 * flags or the dates to one another, so, for example, a row can be both active and removed.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A stored safety publication; isRead is kept under that name, which the queries use.
 */
public class RealmSafetyPublication extends RealmObject {
    @PrimaryKey
    private String _id;
    private String name;
    /**
     * Stored as free text; nothing here limits it to a fixed set of types.
     */
    private String type;
    /**
     * All four flags are primitive booleans, so a new row reads false for each until set.
     */
    private boolean active;
    /**
     * The setter is setIsRead rather than setRead because the field itself is named isRead.
     */
    private boolean isRead;
    private boolean removed;
    private boolean exportable;
    /**
     * Date columns are objects, so each of these may be null.
     */
    private Date created_at;
    private Date updated_at;
    private Date publicationDate;
    private Date event_date;
    /**
     * Ordered list of linked RealmVersion rows; on a stored row Realm gives an empty list rather
     * than null.
     */
    private RealmList<RealmVersion> versions;
    private RealmAttachment attachment;
    /**
     * A link separate from attachment; either may be null, and both may point at the same row.
     */
    private RealmAttachment thumbnail;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isExportable() {
        return exportable;
    }

    public void setExportable(boolean exportable) {
        this.exportable = exportable;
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

    public Date getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }

    public Date getEvent_date() {
        return event_date;
    }

    public void setEvent_date(Date event_date) {
        this.event_date = event_date;
    }

    public RealmList<RealmVersion> getVersions() {
        return versions;
    }

    public void setVersions(RealmList<RealmVersion> versions) {
        this.versions = versions;
    }

    public RealmAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(RealmAttachment attachment) {
        this.attachment = attachment;
    }

    public RealmAttachment getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(RealmAttachment thumbnail) {
        this.thumbnail = thumbnail;
    }
}
