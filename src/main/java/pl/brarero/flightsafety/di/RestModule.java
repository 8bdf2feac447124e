/*
 * Dagger module that exposes one REST API client per interface, each built by
 * RestServiceGenerator.createService from that interface's class object. None of the methods
 * carries a scope annotation, so each injection request calls createService again. Whether that
 * yields a shared or a new client is up to RestServiceGenerator. The factory classes in this
 * package wrap each method and null-check its result.
 */
package pl.brarero.flightsafety.di;

import dagger.Module;
import dagger.Provides;

import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.CommonRestAPI;
import pl.brarero.flightsafety.rest.api.NewsRestAPI;
import pl.brarero.flightsafety.rest.api.SafetyPublicationsRestAPI;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;
import pl.brarero.flightsafety.rest.api.SharedExperiencesRestAPI;
import pl.brarero.flightsafety.rest.api.UserRestAPI;

@Module
public class RestModule {

    @Provides
    public UserRestAPI providesUserRestAPI() {
        // The class literal selects which API interface the generator implements, so it must match
        // the method's return type.
        return RestServiceGenerator.createService(UserRestAPI.class);
    }

    @Provides
    public SettingsRestAPI providesSettingsRestAPI() {
        return RestServiceGenerator.createService(SettingsRestAPI.class);
    }

    @Provides
    public CommonRestAPI providesCommonRestAPI() {
        return RestServiceGenerator.createService(CommonRestAPI.class);
    }

    @Provides
    public SafetyPublicationsRestAPI providesSafetyPublicationsRestAPI() {
        return RestServiceGenerator.createService(SafetyPublicationsRestAPI.class);
    }

    @Provides
    public NewsRestAPI providesNewsRestAPI() {
        return RestServiceGenerator.createService(NewsRestAPI.class);
    }

    @Provides
    public SharedExperiencesRestAPI providesSharedExperiencesRestAPI() {
        // The pattern is the same for all six APIs: no arguments, one createService call.
        return RestServiceGenerator.createService(SharedExperiencesRestAPI.class);
    }
}
