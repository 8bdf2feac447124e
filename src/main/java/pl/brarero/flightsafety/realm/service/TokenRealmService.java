/*
 * Stores and reads RealmToken records through a Realm instance supplied by the caller; this class
 * never opens or closes it.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import pl.brarero.flightsafety.realm.model.RealmToken;

public class TokenRealmService {

    private Realm realm;

    public TokenRealmService(Realm realm) {
        this.realm = realm;
    }

    /**
     * Opens and commits its own transaction, so it must not be called while another transaction is
     * open on the same Realm. It returns true whenever no exception is thrown.
     */
    public boolean addToken(RealmToken realmToken) {
        realm.beginTransaction();
        realm.copyToRealm(realmToken);
        realm.commitTransaction();
        return true;
    }

    public RealmResults<RealmToken> findAllTokens() {
        RealmQuery<RealmToken> query =
                realm.where(RealmToken.class);
        return query.findAll();
    }

    public int getNextId() {
        // max is null when no token is stored, which gives 1. With a highest id of 7, the result
        // is 8.
        Number maxId = realm.where(RealmToken.class).max("id");
        return maxId == null ? 1 : maxId.intValue() + 1;

    }
}
