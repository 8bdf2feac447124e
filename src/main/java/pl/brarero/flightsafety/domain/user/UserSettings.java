package pl.brarero.flightsafety.domain.user;

import lombok.Data;

/**
 * Account settings of the user.
 */
@Data
public class UserSettings {
    private boolean accessExtensionAllowed;
}
