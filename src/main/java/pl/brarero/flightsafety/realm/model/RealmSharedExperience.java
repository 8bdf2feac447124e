/*
 * Realm row for one shared experience report keyed by _id, with descriptive text fields, a numeric
 * event id, several dates, importance, read and removed flags and a list of linked attachments. It
 * only holds values: text fields such as group, riskType, msgType and system are free strings, and
 * nothing here checks them or relates the dates to one another.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A stored shared experience; isRead is kept under that name, which the queries use.
 */
public class RealmSharedExperience extends RealmObject {
    @PrimaryKey
    private String _id;
    private String aircraft;
    private String description;
    /**
     * Kept apart from description; both are plain strings with no length limit here.
     */
    private String feedback;
    private String group;
    private String riskType;
    private String msgType;
    private String system;
    private String title;
    /**
     * date and event_date are two separate columns; setting one does not touch the other.
     */
    private Date date;
    /**
     * A primitive int, separate from the string _id key; it reads 0 until set, and nothing here
     * makes it unique.
     */
    private int eventID;
    /**
     * These Date columns are objects, so each may be null.
     */
    private Date created_at;
    private Date updated_at;
    private Date expirationDate;
    private Date event_date;
    /**
     * Primitive flags, so important, isRead and removed all read false on a new row until set.
     */
    private boolean important;
    /**
     * The setter is setIsRead rather than setRead because the field itself is named isRead.
     */
    private boolean isRead;
    private boolean removed;
    /**
     * Links to RealmAttachment rows, which other records may share; on a stored row Realm returns
     * an empty list rather than null.
     */
    private RealmList<RealmAttachment> attachments;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAircraft() {
        return aircraft;
    }

    public void setAircraft(String aircraft) {
        this.aircraft = aircraft;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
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

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Date getEvent_date() {
        return event_date;
    }

    public void setEvent_date(Date event_date) {
        this.event_date = event_date;
    }

    public boolean isImportant() {
        return important;
    }

    public void setImportant(boolean important) {
        this.important = important;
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

    public RealmList<RealmAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(RealmList<RealmAttachment> attachments) {
        this.attachments = attachments;
    }
}
