package pl.brarero.flightsafety.domain.emergency;

import lombok.Data;

/**
 * A named emergency phone number, dialled as "tel:" + number.
 */
@Data
public class EmergencyPhone {
    private String _id;
    private String name;
    private String number;
}
