/*
 * Flips the read flag of one shared experience when its list row is swipe-clicked. It keeps the
 * unread badge count in step with the flag and writes the changed object back through the realm
 * service.
 */
package pl.brarero.flightsafety.view.sharedexperiences.listener;

import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.common.listener.StickyListOnSwipeClickListener;

public class SharedExperiencesListOnSwipeClickListener extends StickyListOnSwipeClickListener {
    private SharedExperiencesRealmService sharedExperiencesRealmService;

    public SharedExperiencesListOnSwipeClickListener(SharedExperiencesRealmService sharedExperiencesRealmService) {
        this.sharedExperiencesRealmService = sharedExperiencesRealmService;
    }

    @Override
    public void onSwipeClick(String experienceId) {
        SharedExperience currentSharedExp = sharedExperiencesRealmService.findObjectById(experienceId);

        // A null lookup result leaves both the badge and storage untouched.
        if (currentSharedExp != null) {
            // The badge moves against the new flag: read becoming unread adds one to the unread
            // count, and unread becoming read takes one away.
            if (currentSharedExp.isRead()) {
                BadgeManager.incrementUnreadSharedExpCount();
                currentSharedExp.setRead(false);
            } else {
                BadgeManager.decrementUnreadSharedExpCount();
                currentSharedExp.setRead(true);
            }

            // Persists the flipped flag so the stored state matches the badge change made above.
            sharedExperiencesRealmService.addOrUpdateObject(currentSharedExp);
        }
    }
}
