/*
 * Pairs a check of which sort option an implementation handles with the sort that implementation
 * applies to a list of safety publications.
 */
package pl.brarero.flightsafety.view.safetypublications.strategy;

import java.util.List;

import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.view.safetypublications.common.SortOption;

public interface SafetyPublicationSortStrategy {

    boolean isApplicable(SortOption sortOption);
    List<SafetyPublication> sort(List<SafetyPublication> safetyPublicationList);

}
