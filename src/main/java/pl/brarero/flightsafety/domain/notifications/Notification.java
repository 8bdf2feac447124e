package pl.brarero.flightsafety.domain.notifications;

import lombok.Data;

/**
 * Push notification settings of a device.
 */
@Data
public class Notification {
    private String deviceId;
    private boolean news;
    private ShareExperienceNotification shareExperience;
}
