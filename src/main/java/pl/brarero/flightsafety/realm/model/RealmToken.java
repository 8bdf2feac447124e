/*
 * Realm row holding one token string under an int key; because the key is primitive, a token saved
 * without setting id is stored as row 0.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored session token, numbered by id.
 */
public class RealmToken extends RealmObject {
    @PrimaryKey
    private int id;
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
