package pl.brarero.flightsafety.view.bottombar.common;

/**
 * Menu item identifiers; reordering the constants changes each one's ordinal().
 */
public enum MenuItemType {
    MY_ACCOUNT,
    SETTINGS,
    IMPRESSUM,
    DOWNLOADS,
    EMERGENCY
}
