/*
 * Typed response, binding BasicResponse's type parameter to SafetyPublication.
 */
package pl.brarero.flightsafety.rest.response;

import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.rest.model.BasicResponse;

public class SafetyPublicationsResponse extends BasicResponse<SafetyPublication>{
}
