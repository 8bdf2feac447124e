/*
 * Persists a token and a user id through Realm, with plain getters and setters for each field and
 * two constructors: one empty and one that sets both values.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;

/**
 * The token and user id stored when an account is activated.
 */
public class RealmUserCredentials extends RealmObject {
    private String token;
    private String userId;

    /**
     * Realm needs a public no-argument constructor to create managed instances; both fields stay
     * null until they are set.
     */
    public RealmUserCredentials() {
    }

    public RealmUserCredentials(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
