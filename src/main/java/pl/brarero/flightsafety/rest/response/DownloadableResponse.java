/*
 * Typed response, binding BasicResponse's type parameter to Downloadable.
 */
package pl.brarero.flightsafety.rest.response;

import pl.brarero.flightsafety.domain.downloadables.Downloadable;
import pl.brarero.flightsafety.rest.model.BasicResponse;

public class DownloadableResponse extends BasicResponse<Downloadable> {
}
