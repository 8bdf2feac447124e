/*
 * Query metadata carrying the user's event date, with Lombok accessors.
 */
package pl.brarero.flightsafety.rest.user_metadata;

import java.util.Date;

import lombok.Data;

@Data
public class UserMetaData {

    private Date event_date;

}
