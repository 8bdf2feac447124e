package pl.brarero.flightsafety.domain.user;

import java.util.Collection;

import lombok.Data;

/**
 * Request body that sets only the excluded shared-experience filters of a device, in the shape of
 * Settings: {notifications: {deviceId, shareExperience: {excludeFilters}}}.
 */
@Data
public class ShareExperienceFilteringWrapper {
    private Notifications notifications;

    public ShareExperienceFilteringWrapper(String deviceId, Collection<String> excludeFilters) {
        notifications = new Notifications();
        notifications.setDeviceId(deviceId);
        notifications.setShareExperience(new ShareExperience());
        notifications.getShareExperience().setExcludeFilters(excludeFilters);
    }

    @Data
    public static class Notifications {
        private String deviceId;
        private ShareExperience shareExperience;
    }

    @Data
    public static class ShareExperience {
        private Collection<String> excludeFilters;
    }
}
