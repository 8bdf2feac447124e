/*
 * Builds the Realm-backed service objects: each @Provides method wraps the Realm supplied by the
 * graph in a newly constructed service. The methods use new and carry no scope annotation, so each
 * call creates a fresh service, and those services all wrap whatever Realm the graph hands in.
 */
package pl.brarero.flightsafety.di;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import pl.brarero.flightsafety.realm.service.EnvironmentRealmService;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.realm.service.SettingsRealmService;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;
import pl.brarero.flightsafety.realm.service.TokenRealmService;
import pl.brarero.flightsafety.realm.service.UserRealmService;

@Module
public class RealmModule {

    /**
     * Realm instances are confined to the thread that opened them, so a service built here has to
     * be used on that same thread.
     */
    @Provides TokenRealmService providesTokenRealmService(Realm realm) {
        return new TokenRealmService(realm);
    }

    @Provides UserRealmService providesUserRealmService(Realm realm) {
        return new UserRealmService(realm);
    }

    @Provides SettingsRealmService providesSettingsRealmService(Realm realm) {
        return new SettingsRealmService(realm);
    }

    @Provides EnvironmentRealmService providesEnvironmentRealmService(Realm realm) {
        return new EnvironmentRealmService(realm);
    }

    @Provides SafetyPublicationsRealmService providesSafetyPublicationsRealmService(Realm realm) {
        return new SafetyPublicationsRealmService(realm);
    }

    @Provides SharedExperiencesRealmService providesSharedExperiencesRealmService(Realm realm) {
        return new SharedExperiencesRealmService(realm);
    }

    @Provides NewsRealmService providesNewsRealmService(Realm realm) {
        return new NewsRealmService(realm);
    }
}
