/*
 * Typed response, binding BasicResponse's type parameter to SharedExperience.
 */
package pl.brarero.flightsafety.rest.response;

import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.rest.model.BasicResponse;

public class SharedExperiencesResponse extends BasicResponse<SharedExperience> {
}
