/*
 * Builds SettingsPresenter instances for Dagger. It holds one Provider per constructor dependency,
 * and on each get() it asks every provider for a value and passes the four results to the
 * presenter constructor. create is a static shortcut that wraps the same four providers in a new
 * factory. Nothing is cached here, so each get() yields a new presenter.
 */
package pl.brarero.flightsafety.view.mysettings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.settings.GetSettingsInteractor;
import pl.brarero.flightsafety.executor.settings.PostSettingsInteractor;
import pl.brarero.flightsafety.realm.service.SettingsRealmService;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<GetSettingsInteractor> getSettingsInteractorProvider;

  private final Provider<PostSettingsInteractor> postSettingsInteractorProvider;

  private final Provider<SettingsRealmService> settingsRealmServiceProvider;

  public SettingsPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<GetSettingsInteractor> getSettingsInteractorProvider,
      Provider<PostSettingsInteractor> postSettingsInteractorProvider,
      Provider<SettingsRealmService> settingsRealmServiceProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored here
    // and fails later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getSettingsInteractorProvider != null;
    this.getSettingsInteractorProvider = getSettingsInteractorProvider;
    assert postSettingsInteractorProvider != null;
    this.postSettingsInteractorProvider = postSettingsInteractorProvider;
    assert settingsRealmServiceProvider != null;
    this.settingsRealmServiceProvider = settingsRealmServiceProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The arguments must follow the SettingsPresenter parameter order: context, get interactor,
    // post interactor, then the Realm service. Whether two presenters share a dependency depends
    // only on each provider's scope.
    return new SettingsPresenter(
        contextProvider.get(),
        getSettingsInteractorProvider.get(),
        postSettingsInteractorProvider.get(),
        settingsRealmServiceProvider.get());
  }

  public static Factory<SettingsPresenter> create(
      Provider<Context> contextProvider,
      Provider<GetSettingsInteractor> getSettingsInteractorProvider,
      Provider<PostSettingsInteractor> postSettingsInteractorProvider,
      Provider<SettingsRealmService> settingsRealmServiceProvider) {
    return new SettingsPresenter_Factory(
        contextProvider,
        getSettingsInteractorProvider,
        postSettingsInteractorProvider,
        settingsRealmServiceProvider);
  }
}
