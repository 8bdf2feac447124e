/*
 * Data holder for a paged, sorted query sent with user metadata; Lombok generates its accessors
 * and both constructors.
 */
package pl.brarero.flightsafety.rest.query;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.brarero.flightsafety.rest.user_metadata.UserMetaData;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Query {

    private int page;
    /**
     * Raw map; QueryBuilder fills it with field names, each mapped to a one-entry
     * operator-to-value map.
     */
    private Map query;
    private int size;
    private String sort;
    private int total;
    private List<String> entities;
    private UserMetaData user;
}
