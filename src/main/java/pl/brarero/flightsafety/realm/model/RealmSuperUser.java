/*
 * Realm row with the email and names of the inviting user, reached through RealmUser.invited_by.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;

/**
 * The stored user who invited the current user.
 */
public class RealmSuperUser extends RealmObject {
    /**
     * No primary key here, so equal emails can appear in several rows.
     */
    private String email;
    private String firstName;
    private String lastName;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
}
