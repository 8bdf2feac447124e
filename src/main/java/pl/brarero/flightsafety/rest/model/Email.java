package pl.brarero.flightsafety.rest.model;

import lombok.Data;

/**
 * Request parameter holding an e-mail address.
 */
@Data
public class Email {
    private String email;

    public Email(String email) {
        this.email = email;
    }
}
