/*
 * Builds SafetyPublicationsPresenter instances for Dagger from two providers, one for the Realm
 * service and one for the fetch interactor. get() asks each provider for a value and passes both
 * to the presenter's constructor, giving a new presenter on every call. Any single-instance
 * scoping has to come from whatever wraps this factory. create is a static shortcut to the
 * constructor.
 */
package pl.brarero.flightsafety.view.safetypublications;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.safetypublications.GetSafetyPublicationsInteractor;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;

public final class SafetyPublicationsPresenter_Factory implements Factory<SafetyPublicationsPresenter> {
  private final Provider<SafetyPublicationsRealmService> safetyPublicationsRealmServiceProvider;

  private final Provider<GetSafetyPublicationsInteractor> getSafetyPublicationsInteractorProvider;

  public SafetyPublicationsPresenter_Factory(
      Provider<SafetyPublicationsRealmService> safetyPublicationsRealmServiceProvider,
      Provider<GetSafetyPublicationsInteractor> getSafetyPublicationsInteractorProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, in get().
    assert safetyPublicationsRealmServiceProvider != null;
    this.safetyPublicationsRealmServiceProvider = safetyPublicationsRealmServiceProvider;
    assert getSafetyPublicationsInteractorProvider != null;
    this.getSafetyPublicationsInteractorProvider = getSafetyPublicationsInteractorProvider;
  }

  @Override
  public SafetyPublicationsPresenter get() {
    return new SafetyPublicationsPresenter(
        safetyPublicationsRealmServiceProvider.get(), getSafetyPublicationsInteractorProvider.get());
  }

  public static Factory<SafetyPublicationsPresenter> create(
      Provider<SafetyPublicationsRealmService> safetyPublicationsRealmServiceProvider,
      Provider<GetSafetyPublicationsInteractor> getSafetyPublicationsInteractorProvider) {
    return new SafetyPublicationsPresenter_Factory(
        safetyPublicationsRealmServiceProvider, getSafetyPublicationsInteractorProvider);
  }
}
