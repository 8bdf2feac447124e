/*
 * Kinds of dashboard menu entries; EMERGENCY selects the adapter's emergency row layout.
 */
package pl.brarero.flightsafety.view.dashboard.menu.model;

public enum MenuOptionType {

    MY_ACCOUNT,
    SETTINGS,
    IMPRESSUM,
    DOWNLOADS,
    EMERGENCY
}
