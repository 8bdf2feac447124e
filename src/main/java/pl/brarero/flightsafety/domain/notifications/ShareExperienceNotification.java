package pl.brarero.flightsafety.domain.notifications;

import java.util.Collection;

import lombok.Data;

/**
 * Shared-experience notification settings: on/off, the period and the excluded filters.
 */
@Data
public class ShareExperienceNotification {
    private boolean enabled;
    private NotifyPeriod notifyPeriod;
    private Collection<String> excludeFilters;
}
