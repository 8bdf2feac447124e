/*
 * Maps users between the domain User type and the stored RealmUser type, and looks up the
 * signed-in user by the id kept in PreferencesManager. The two converters copy the same fields,
 * plus the nested inviting super user and the settings. A new User field therefore has to be added
 * to both converters, or it is lost on one side of the round trip. Lookups use the realm field
 * inherited from InfoRealmService, and registerUserTokenAndId writes credentials in its own
 * transaction.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Date;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.user.SuperUser;
import pl.brarero.flightsafety.domain.user.User;
import pl.brarero.flightsafety.domain.user.UserSettings;
import pl.brarero.flightsafety.realm.model.RealmSuperUser;
import pl.brarero.flightsafety.realm.model.RealmUser;
import pl.brarero.flightsafety.realm.model.RealmUserCredentials;
import pl.brarero.flightsafety.realm.model.RealmUserSettings;

public class UserRealmService extends InfoRealmService<User, RealmUser> {

    public UserRealmService(Realm realm) {
        super(realm);
    }

    /**
     * Returns null both when no user has the stored id and when that user has no event date.
     */
    public Date getEventDateFromCurrentUser() {

        User user = getCurrentUser();
        return user != null ? user.getEvent_date() : null;
    }

    /**
     * The id is read from preferences on each call, so the result follows whichever user id was
     * saved last.
     */
    public User getCurrentUser() {
        return findUserById(PreferencesManager.getUserId());
    }


    /**
     * Matches on the "_id" field and converts only the first hit. No match yields null, not an
     * empty user.
     */
    private User findUserById(String id) {
        RealmQuery<RealmUser> query;
        query = realm.where(RealmUser.class)
                .equalTo("_id", id);
        RealmUser result = query.findFirst();
        // The result is a plain User built by copying fields, not a live Realm object.
        return result != null ? convertFromRealm(result) : null;
    }

    @Override
    protected RealmUser convertToRealm(User input) {
        RealmUser output = new RealmUser();
        output.set_id(input.get_id());
        output.setUpdated_at(input.getUpdated_at());
        output.setCreated_at(input.getCreated_at());
        output.setFirstName(input.getFirstName());
        output.setLastName(input.getLastName());
        output.setTelephone(input.getTelephone());
        output.setEmail(input.getEmail());
        output.setExpirationDate(input.getExpirationDate());
        output.setEvent_date(input.getEvent_date());
        output.setExtensionRequested(input.isExtensionRequested());
        output.setInfinite(input.isInfinite());
        output.setExtendable(input.isExtendable());
        output.setCanAccessWebdav(input.isCanAccessWebdav());
        // The inviting super user and the settings are copied only when present. When either is
        // null, the matching RealmUser field is left unset rather than given an empty object.
        SuperUser inputSuperUser = input.getInvited_by();
        if (inputSuperUser != null) {
            RealmSuperUser outputSuperUser = new RealmSuperUser();
            outputSuperUser.setEmail(inputSuperUser.getEmail());
            outputSuperUser.setFirstName(inputSuperUser.getFirstName());
            outputSuperUser.setLastName(inputSuperUser.getLastName());
            output.setInvited_by(outputSuperUser);
        }
        UserSettings inputSettings = input.getSettings();
        if (inputSettings != null) {
            RealmUserSettings outputSettings = new RealmUserSettings();
            outputSettings.setAccessExtensionAllowed(inputSettings.isAccessExtensionAllowed());
            output.setSettings(outputSettings);
        }
        return output;
    }

    @Override
    protected User convertFromRealm(RealmUser input) {
        User output = new User();
        output.set_id(input.get_id());
        output.setUpdated_at(input.getUpdated_at());
        output.setCreated_at(input.getCreated_at());
        output.setFirstName(input.getFirstName());
        output.setLastName(input.getLastName());
        output.setTelephone(input.getTelephone());
        output.setEmail(input.getEmail());
        output.setExpirationDate(input.getExpirationDate());
        output.setEvent_date(input.getEvent_date());
        output.setExtensionRequested(input.isExtensionRequested());
        output.setInfinite(input.isInfinite());
        output.setExtendable(input.isExtendable());
        output.setCanAccessWebdav(input.isCanAccessWebdav());
        // Follows the same null rule as convertToRealm, so a user without an inviter or settings
        // keeps those as null.
        RealmSuperUser inputSuperUser = input.getInvited_by();
        if (inputSuperUser != null) {
            SuperUser outputSuperUser = new SuperUser();
            outputSuperUser.setEmail(inputSuperUser.getEmail());
            outputSuperUser.setFirstName(inputSuperUser.getFirstName());
            outputSuperUser.setLastName(inputSuperUser.getLastName());
            output.setInvited_by(outputSuperUser);
        }
        RealmUserSettings inputSettings = input.getSettings();
        if (inputSettings != null) {
            UserSettings outputSettings = new UserSettings();
            outputSettings.setAccessExtensionAllowed(inputSettings.isAccessExtensionAllowed());
            output.setSettings(outputSettings);
        }
        return output;
    }

    /**
     * Opens and commits its own transaction, so it must not be called while another transaction is
     * open on the same Realm.
     */
    public void registerUserTokenAndId(RealmUserCredentials userCredentials) {
        realm.beginTransaction();
        realm.copyToRealm(userCredentials);
        realm.commitTransaction();
    }
}
