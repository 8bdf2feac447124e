package pl.brarero.flightsafety.realm.common;

import io.realm.RealmObject;

/**
 * A string as a Realm object, for lists of strings.
 */
public class RealmString extends RealmObject {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
