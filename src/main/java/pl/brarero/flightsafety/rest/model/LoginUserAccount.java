/*
 * Login request body holding the id and password; Lombok adds accessors and equality.
 */
package pl.brarero.flightsafety.rest.model;

import lombok.Data;

/**
 * Login request parameter
 */
@Data
public class LoginUserAccount {
    private String id;
    private String password;

    public LoginUserAccount(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
