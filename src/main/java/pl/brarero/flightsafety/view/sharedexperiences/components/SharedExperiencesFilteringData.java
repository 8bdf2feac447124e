/*
 * Carries the four filter categories as lists of selected values. Lombok supplies the accessors,
 * equals, hashCode, toString and both constructors, and the no-argument constructor leaves each
 * list empty.
 */
package pl.brarero.flightsafety.view.sharedexperiences.components;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class SharedExperiencesFilteringData {
    List<String> importants = new ArrayList<>();
    List<String> aircrafts = new ArrayList<>();
    List<String> systems = new ArrayList<>();
    List<String> risks = new ArrayList<>();
}
