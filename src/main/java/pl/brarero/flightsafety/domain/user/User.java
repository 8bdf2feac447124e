/*
 * Holds the user's account as kept on the device; Lombok @Data generates the accessors, and
 * SynchronisationService overwrites event_date from server answers.
 */
package pl.brarero.flightsafety.domain.user;

import java.util.Date;

import lombok.Data;

/**
 * The user's account.
 */
@Data
public class User {
    private String _id;
    private String firstName;
    private String lastName;
    private String telephone;
    private String email;
    private Date created_at;
    private Date updated_at;
    private Date expirationDate;
    /**
     * Replaced by each synchronisation answer that carries a date.
     */
    private Date event_date;
    private boolean extensionRequested;
    private boolean infinite;
    private boolean extendable;
    private boolean canAccessWebdav;
    private SuperUser invited_by;
    private UserSettings settings;
}
