/*
 * The three coordinate systems an emergency coordinates entry can be formatted in.
 */
package pl.brarero.flightsafety.view.emergency.common;

public enum CoordinatesType {

    CH1903, WGS84, UTM;

}
