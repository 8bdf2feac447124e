/*
 * Request body carrying one token to validate; Lombok adds accessors and equality.
 */
package pl.brarero.flightsafety.rest.model;

import lombok.Data;

/**
 * Validate token request model.
 */
@Data
public class ValidateToken {
    private String token;

    public ValidateToken(String token) {
        this.token = token;
    }
}
