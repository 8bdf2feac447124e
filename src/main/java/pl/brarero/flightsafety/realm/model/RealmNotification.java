/*
 * Realm row for push notification choices: the device id, a news switch and a link to the
 * share-experience settings; RealmSettings.notifications links to it.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored push notification settings. _id is never set, so there is one row (0).
 */
public class RealmNotification extends RealmObject {
    @PrimaryKey
    private int _id;
    /**
     * Kept as plain text; nothing here checks its format.
     */
    private String deviceId;
    /**
     * Primitive, so news reads false until set.
     */
    private boolean news;
    /**
     * Null when no share-experience settings are linked.
     */
    private RealmShareExperienceNotification shareExperience;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isNews() {
        return news;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    public RealmShareExperienceNotification getShareExperience() {
        return shareExperience;
    }

    public void setShareExperience(RealmShareExperienceNotification shareExperience) {
        this.shareExperience = shareExperience;
    }
}
