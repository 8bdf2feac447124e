/*
 * Realm row for one named phone number, held in the numbers list of RealmTexts.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;

/**
 * A stored emergency phone number.
 */
public class RealmEmergencyPhone extends RealmObject {
    /**
     * Not a primary key, so several rows may carry the same _id.
     */
    private String _id;
    private String name;
    private String number;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
