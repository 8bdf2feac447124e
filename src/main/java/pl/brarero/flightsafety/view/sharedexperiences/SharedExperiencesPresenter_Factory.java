/*
 * Dagger factory that builds SharedExperiencesPresenter. It keeps one provider per constructor
 * argument, and on each get it asks both providers for a value and passes them to the constructor.
 * Get itself keeps no instance, so any single-instance behavior depends on how the factory is
 * used.
 */
package pl.brarero.flightsafety.view.sharedexperiences;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.sharedexperiences.GetSharedExperiencesInteractor;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;

public final class SharedExperiencesPresenter_Factory implements Factory<SharedExperiencesPresenter> {
  private final Provider<SharedExperiencesRealmService>
      sharedExperiencesRealmServiceProvider;

  private final Provider<GetSharedExperiencesInteractor> getSharedExperiencesInteractorProvider;

  public SharedExperiencesPresenter_Factory(
      Provider<SharedExperiencesRealmService> sharedExperiencesRealmServiceProvider,
      Provider<GetSharedExperiencesInteractor> getSharedExperiencesInteractorProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at get.
    assert sharedExperiencesRealmServiceProvider != null;
    this.sharedExperiencesRealmServiceProvider = sharedExperiencesRealmServiceProvider;
    assert getSharedExperiencesInteractorProvider != null;
    this.getSharedExperiencesInteractorProvider = getSharedExperiencesInteractorProvider;
  }

  @Override
  public SharedExperiencesPresenter get() {
    return new SharedExperiencesPresenter(
        sharedExperiencesRealmServiceProvider.get(), getSharedExperiencesInteractorProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor, typed as the Factory interface.
   */
  public static Factory<SharedExperiencesPresenter> create(
      Provider<SharedExperiencesRealmService> sharedExperiencesRealmServiceProvider,
      Provider<GetSharedExperiencesInteractor> getSharedExperiencesInteractorProvider) {    
    return new SharedExperiencesPresenter_Factory(sharedExperiencesRealmServiceProvider, getSharedExperiencesInteractorProvider);
  }
}
