/*
 * Copies the event date of a server answer onto the stored current user and saves that user again,
 * so the device keeps the newest value.
 */
package pl.brarero.flightsafety.common;

import io.realm.Realm;

import pl.brarero.flightsafety.domain.user.User;
import pl.brarero.flightsafety.realm.service.UserRealmService;
import pl.brarero.flightsafety.rest.model.BasicResponse;

/**
 * Keeps the user's event date of each synchronisation answer, which the next query sends back.
 */
public class SynchronisationService {

    public static void update(Realm realm, BasicResponse basicResponse) {
        // Both levels are checked, so an answer without a user or without a date leaves the stored
        // user untouched.
        if (basicResponse.getUser() == null || basicResponse.getUser().getEvent_date() == null) {
            return;
        }
        UserRealmService userRealmService = new UserRealmService(realm);
        User user = userRealmService.getCurrentUser();
        // With no stored current user, the date is dropped.
        if (user != null) {
            user.setEvent_date(basicResponse.getUser().getEvent_date());
            userRealmService.addOrUpdateObject(user);
        }
    }
}
