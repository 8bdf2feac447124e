/*
 * Toggles the read state of a safety publication when its list row is swipe-clicked. The
 * publication is loaded by id through the realm service, its read flag is flipped, the unread
 * badge count moves the opposite way, and the changed object is saved back through the same
 * service. An id with no match changes nothing.
 */
package pl.brarero.flightsafety.view.safetypublications.listener;

import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.common.listener.StickyListOnSwipeClickListener;

public class SafetyPublicationsListOnSwipeClickListener extends StickyListOnSwipeClickListener {

    private SafetyPublicationsRealmService safetyPublicationsRealmService;

    public SafetyPublicationsListOnSwipeClickListener(SafetyPublicationsRealmService safetyPublicationsRealmService) {
        this.safetyPublicationsRealmService = safetyPublicationsRealmService;
    }

    @Override
    public void onSwipeClick(String publicationId) {
        SafetyPublication currentSafetyPub = safetyPublicationsRealmService.findObjectById(publicationId);
        if (currentSafetyPub != null) {
            // A read item turns unread and adds one to the unread badge; an unread item does the
            // reverse.
            if (currentSafetyPub.isRead()) {
                BadgeManager.incrementUnreadSafetyPubCount();
                currentSafetyPub.setRead(false);
            }
            else {
                BadgeManager.decrementUnreadSafetyPubCount();
                currentSafetyPub.setRead(true);
            }
            safetyPublicationsRealmService.addOrUpdateObject(currentSafetyPub);
        }
    }
}
