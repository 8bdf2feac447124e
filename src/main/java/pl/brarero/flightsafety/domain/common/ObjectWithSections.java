/*
 * Contract for objects that report, as a string, the section they belong to.
 */
package pl.brarero.flightsafety.domain.common;

public interface ObjectWithSections {

    String getSection();
}
