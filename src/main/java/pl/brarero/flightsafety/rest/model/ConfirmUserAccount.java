package pl.brarero.flightsafety.rest.model;

import lombok.Data;

/**
 * Account activation and password reset request: the token from the e-mail link and the new
 * password.
 */
@Data
public class ConfirmUserAccount {
    private String token;
    private String password;

    public ConfirmUserAccount(String token, String password) {
        this.token = token;
        this.password = password;
    }
}
