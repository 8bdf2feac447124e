package pl.brarero.flightsafety.domain.user;

import lombok.Data;
import pl.brarero.flightsafety.domain.notifications.Notification;

/**
 * The user's settings: language and notifications.
 */
@Data
public class Settings {
    private String language;
    private Notification notifications;
}
