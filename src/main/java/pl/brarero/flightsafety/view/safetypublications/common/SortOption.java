/*
 * Lists three sort criteria: date, kind and type.
 */
package pl.brarero.flightsafety.view.safetypublications.common;

public enum SortOption {
    DATE,
    KIND,
    TYPE
}
