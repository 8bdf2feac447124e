/*
 * One displayable coordinate entry: its system, a label and the formatted text. Lombok generates
 * the accessors, both constructors and toString.
 */
package pl.brarero.flightsafety.view.emergency.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class EmergencyCoordinates {

    private CoordinatesType coordinatesType;
    private String title;
    private String coordinates;

}
