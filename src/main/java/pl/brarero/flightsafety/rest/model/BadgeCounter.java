/*
 * Badge count paired with its device id; Lombok generates the accessors.
 */
package pl.brarero.flightsafety.rest.model;

import lombok.Data;

/**
 * Notification badge counter
 */
@Data
public class BadgeCounter {
	private int badgeCounter;
	private String deviceId;
}
