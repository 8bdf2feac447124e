/*
 * Realm record for environment settings, holding a WebDAV address and a placeholder image value
 * under an integer primary key.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmEnvironment extends RealmObject{
    /**
     * EnvironmentRealmService never sets this key, so it stays 0 and each save replaces the same
     * row.
     */
    @PrimaryKey
    private int _id;
    private String webDAV;
    private String placeholder_image;

    public String getPlaceholder_image() {
        return placeholder_image;
    }

    public void setPlaceholder_image(String placeholder_image) {
        this.placeholder_image = placeholder_image;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getWebDAV() {
        return webDAV;
    }

    public void setWebDAV(String webDAV) {
        this.webDAV = webDAV;
    }
}
