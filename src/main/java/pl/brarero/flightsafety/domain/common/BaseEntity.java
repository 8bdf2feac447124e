/*
 * Contract for entities that expose a string identifier through get_id.
 */
package pl.brarero.flightsafety.domain.common;

public interface BaseEntity {
    public String get_id ();
}
