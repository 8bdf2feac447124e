/*
 * Reads and writes the stored environment settings, the WebDAV address and the placeholder image,
 * converting between the domain Environment and its Realm record.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmQuery;

import pl.brarero.flightsafety.domain.common.Environment;
import pl.brarero.flightsafety.realm.model.RealmEnvironment;

public class EnvironmentRealmService extends InfoRealmService<Environment,RealmEnvironment> {
    public EnvironmentRealmService(Realm realm) {
        super(realm);
    }

    public Environment getEnvironment(){
        Environment environment = null;
        RealmQuery<RealmEnvironment> instanceQuery = realm.where(RealmEnvironment.class);

        // With several rows stored, findFirst takes whichever one Realm returns first. When there
        // are none, the method returns null.
        RealmEnvironment env = instanceQuery.findFirst();

        if (env != null) {
            environment = convertFromRealm(env);
        }

        return environment;
    }


    @Override
    protected RealmEnvironment convertToRealm(Environment t) {
        // No _id is set, so it stays 0. Saved through addOrUpdateObject, each environment
        // therefore replaces the same row.
        RealmEnvironment realmEnvironment = new RealmEnvironment();
        realmEnvironment.setWebDAV(t.getWebDAV());
        realmEnvironment.setPlaceholder_image(t.getPlaceholder_image());

        return realmEnvironment;
    }

    @Override
    protected Environment convertFromRealm(RealmEnvironment t) {
        Environment environment = new Environment();
        environment.setWebDAV(t.getWebDAV());
        environment.setPlaceholder_image(t.getPlaceholder_image());
        return environment;
    }
}
