package pl.brarero.flightsafety.domain.user;

import lombok.Data;

/**
 * The user who invited the current user.
 */
@Data
public class SuperUser {
    private String email;
    private String firstName;
    private String lastName;
}
