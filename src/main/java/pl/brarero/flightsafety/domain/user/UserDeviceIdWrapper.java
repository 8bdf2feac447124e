package pl.brarero.flightsafety.domain.user;

import lombok.Data;

/**
 * Request body that sets only the device id: {notifications: {deviceId}}.
 */
@Data
public class UserDeviceIdWrapper {
    private UserDeviceId notifications;
}
