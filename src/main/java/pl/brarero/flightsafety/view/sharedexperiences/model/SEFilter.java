/*
 * Enumerates the two filter values, ALL and IMPORTANT, with no further state.
 */
package pl.brarero.flightsafety.view.sharedexperiences.model;

public enum SEFilter {
    ALL, IMPORTANT;
}
