/*
 * Common envelope for list responses: the query parameters, records of type T and the user's
 * metadata. Subclasses fix T.
 */
package pl.brarero.flightsafety.rest.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.brarero.flightsafety.rest.query.Query;
import pl.brarero.flightsafety.rest.user_metadata.UserMetaData;

@Data
@NoArgsConstructor
@AllArgsConstructor
public abstract class BasicResponse<T> {
    private Query params;
    private List<T> records;
    private UserMetaData user;
}
