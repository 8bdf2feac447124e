/*
 * Realm row holding the chosen language and a link to the RealmNotification row with the push
 * settings.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The stored user settings. SettingsRealmService never sets _id, so there is one row (0).
 */
public class RealmSettings extends RealmObject {
    @PrimaryKey
    private int _id;
    /**
     * Plain text; nothing here checks it against a list of languages.
     */
    private String language;
    /**
     * A link to a separate row; null until set.
     */
    private RealmNotification notifications;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public RealmNotification getNotifications() {
        return notifications;
    }

    public void setNotifications(RealmNotification notifications) {
        this.notifications = notifications;
    }
}
