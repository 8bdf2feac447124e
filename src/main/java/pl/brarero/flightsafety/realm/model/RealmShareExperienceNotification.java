/*
 * Realm record for share-experience notification settings, keyed by integer id. It holds an
 * enabled flag, a link to a notify-period record and a list of exclude filters stored as
 * RealmString elements.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import pl.brarero.flightsafety.realm.common.RealmString;

public class RealmShareExperienceNotification extends RealmObject {
    @PrimaryKey
    private int _id;
    private boolean enabled;
    /**
     * This is a link to another Realm object, and it is null when no period is set.
     */
    private pl.brarero.flightsafety.realm.model.RealmNotifyPeriod notifyPeriod;
    /**
     * The getter returns the stored RealmList itself, not a copy.
     */
    private RealmList<RealmString> excludeFilters;

    public RealmList<RealmString> getExcludeFilters() {
        return excludeFilters;
    }

    public void setExcludeFilters(RealmList<RealmString> excludeFilters) {
        this.excludeFilters = excludeFilters;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public RealmNotifyPeriod getNotifyPeriod() {
        return notifyPeriod;
    }

    public void setNotifyPeriod(RealmNotifyPeriod notifyPeriod) {
        this.notifyPeriod = notifyPeriod;
    }
}
