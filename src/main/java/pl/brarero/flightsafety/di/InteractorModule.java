/*
 * Binds each interactor interface to its implementation class. Every @Provides method receives the
 * implementation from the object graph and returns that same object, typed as the interface, so
 * code that injects the interface gets the implementation. None of the eight methods has a scope
 * annotation, so whether instances are reused is decided elsewhere in the graph, not here.
 */
package pl.brarero.flightsafety.di;

import dagger.Module;
import dagger.Provides;

import pl.brarero.flightsafety.executor.common.GetEnvironmentInteractor;
import pl.brarero.flightsafety.executor.common.impl.GetEnvironmentInteractorImpl;
import pl.brarero.flightsafety.executor.news.GetNewsInteractor;
import pl.brarero.flightsafety.executor.news.impl.GetNewsInteractorImpl;
import pl.brarero.flightsafety.executor.safetypublications.GetSafetyPublicationsInteractor;
import pl.brarero.flightsafety.executor.safetypublications.impl.GetSafetyPublicationsInteractorImpl;
import pl.brarero.flightsafety.executor.settings.GetSettingsInteractor;
import pl.brarero.flightsafety.executor.settings.PostSettingsInteractor;
import pl.brarero.flightsafety.executor.settings.UpdateDeviceIdInteractor;
import pl.brarero.flightsafety.executor.settings.impl.GetSettingsInteractorImpl;
import pl.brarero.flightsafety.executor.settings.impl.PostSettingsInteractorImpl;
import pl.brarero.flightsafety.executor.settings.impl.UpdateDeviceIdInteractorImpl;
import pl.brarero.flightsafety.executor.sharedexperiences.GetSharedExperiencesInteractor;
import pl.brarero.flightsafety.executor.sharedexperiences.impl.GetSharedExperiencesInteractorImpl;
import pl.brarero.flightsafety.executor.user.LoginInteractor;
import pl.brarero.flightsafety.executor.user.impl.LoginInteractorImpl;

@Module
public class InteractorModule {

    /**
     * Returning the parameter unchanged is the whole binding. Dagger must be able to build
     * LoginInteractorImpl itself, or the component cannot be built.
     */
    @Provides LoginInteractor providesLoginInteractor(LoginInteractorImpl interactor) {
        return interactor;
    }

    @Provides UpdateDeviceIdInteractor providesUpdateDeviceIdInteractor(UpdateDeviceIdInteractorImpl interactor) {
        return interactor;
    }

    /**
     * The settings read and write interactors are bound separately, so each can be injected on its
     * own.
     */
    @Provides GetSettingsInteractor providesGetSettingsInteractor(GetSettingsInteractorImpl interactor) {
        return interactor;
    }

    @Provides PostSettingsInteractor providesPostSettingsInteractor(PostSettingsInteractorImpl interactor) {
        return interactor;
    }

    @Provides GetEnvironmentInteractor providesGetEnvironmentInteractor(GetEnvironmentInteractorImpl interactor) {
        return interactor;
    }

    @Provides GetSafetyPublicationsInteractor providesGetSafetyPublicationsInteractor(GetSafetyPublicationsInteractorImpl interactor) {
        return interactor;
    }

    @Provides GetNewsInteractor providesGetNewsInteractor(GetNewsInteractorImpl interactor) {
        return interactor;
    }

    /**
     * To bind an interface to another implementation, change only the parameter type here; callers
     * that inject the interface stay the same.
     */
    @Provides GetSharedExperiencesInteractor providesGetSharedExperiencesInteractor(GetSharedExperiencesInteractorImpl interactor) {
        return interactor;
    }
}
