package pl.brarero.flightsafety.domain.user;

import lombok.Data;

/**
 * Login answer: the session token and the user.
 */
@Data
public class Token {
    private String token;
    private User user;
}
