/*
 * Realm row for the user account keyed by the string _id, combining names and contact details,
 * several dates, four account flags and links to the inviting user and to the user's settings. It
 * only stores values: nothing here relates expirationDate to the infinite or extendable flags.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The stored user account, keyed by the user id.
 */
public class RealmUser extends RealmObject {
    /**
     * Writes that use the same _id address the same row.
     */
    @PrimaryKey
    private String _id;
    private String firstName;
    private String lastName;
    /**
     * Date columns are objects, so any of these may be null.
     */
    private Date updated_at;
    private Date created_at;
    /**
     * Kept separately from the infinite flag below; both are stored as given.
     */
    private Date expirationDate;
    private Date event_date;
    /**
     * telephone and email are plain strings; nothing here checks their format.
     */
    private String telephone;
    private String email;
    /**
     * All four flags are primitive booleans, so a new row reads false for each until set.
     */
    private boolean extensionRequested;
    /**
     * The getter is isCanAccessWebdav, built straight from the field name.
     */
    private boolean canAccessWebdav;
    private boolean infinite;
    private boolean extendable;
    /**
     * A link to a RealmSuperUser row, which has no primary key; null when not set.
     */
    private RealmSuperUser invited_by;
    /**
     * A link to a RealmUserSettings row; null until set.
     */
    private RealmUserSettings settings;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isExtensionRequested() {
        return extensionRequested;
    }

    public void setExtensionRequested(boolean extensionRequested) {
        this.extensionRequested = extensionRequested;
    }

    public boolean isCanAccessWebdav() {
        return canAccessWebdav;
    }

    public void setCanAccessWebdav(boolean canAccessWebdav) {
        this.canAccessWebdav = canAccessWebdav;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public boolean isExtendable() {
        return extendable;
    }

    public void setExtendable(boolean extendable) {
        this.extendable = extendable;
    }

    public RealmSuperUser getInvited_by() {
        return invited_by;
    }

    public void setInvited_by(RealmSuperUser invited_by) {
        this.invited_by = invited_by;
    }

    public RealmUserSettings getSettings() {
        return settings;
    }

    public void setSettings(RealmUserSettings settings) {
        this.settings = settings;
    }
}
