package pl.brarero.flightsafety.domain.user;

import lombok.Data;

/**
 * The push device id of this device.
 */
@Data
public class UserDeviceId {
    private String deviceId;
}
