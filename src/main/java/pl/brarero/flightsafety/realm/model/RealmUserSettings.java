/*
 * Realm record holding a single user-settings flag, whether access extension is allowed, under an
 * integer primary key.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmUserSettings extends RealmObject {
    @PrimaryKey
    private int _id;
    /**
     * This flag reads false until it is set.
     */
    private boolean accessExtensionAllowed;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public boolean isAccessExtensionAllowed() {
        return accessExtensionAllowed;
    }

    public void setAccessExtensionAllowed(boolean accessExtensionAllowed) {
        this.accessExtensionAllowed = accessExtensionAllowed;
    }


}
