/*
 * Handles the TYPE sort option by passing the list to the manager's type sort. That sort reorders
 * the same list in place by publication type, with null types last, and returns it.
 */
package pl.brarero.flightsafety.view.safetypublications.strategy.impl;

import java.util.List;

import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.view.safetypublications.common.SortOption;
import pl.brarero.flightsafety.view.safetypublications.manager.SafetyPublicationsManager;
import pl.brarero.flightsafety.view.safetypublications.strategy.SafetyPublicationSortStrategy;

public class TypeSortStrategy implements SafetyPublicationSortStrategy {
    @Override
    public boolean isApplicable(SortOption sortOption) {
        // Equals is called on the constant, so a null option gives false rather than an exception.
        return SortOption.TYPE.equals(sortOption);
    }

    @Override
    public List<SafetyPublication> sort(List<SafetyPublication> safetyPublicationList) {
        return SafetyPublicationsManager.sortByType(safetyPublicationList);
    }
}
