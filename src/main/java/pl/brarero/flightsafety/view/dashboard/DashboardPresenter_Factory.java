/*
 * Builds DashboardPresenter objects for Dagger. It keeps one Provider for each constructor
 * argument. On each get() it asks every provider for a value and passes the values to the
 * constructor in the same order. The static create() wraps the same constructor.
 */
package pl.brarero.flightsafety.view.dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.common.GetEnvironmentInteractor;
import pl.brarero.flightsafety.executor.settings.GetSettingsInteractor;
import pl.brarero.flightsafety.realm.service.EnvironmentRealmService;
import pl.brarero.flightsafety.realm.service.SettingsRealmService;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  private final Provider<SettingsRealmService> settingsRealmServiceProvider;

  private final Provider<EnvironmentRealmService> environmentRealmServiceProvider;

  private final Provider<GetSettingsInteractor> getSettingsInteractorProvider;

  private final Provider<GetEnvironmentInteractor> getEnvironmentInteractorProvider;

  public DashboardPresenter_Factory(
      Provider<SettingsRealmService> settingsRealmServiceProvider,
      Provider<EnvironmentRealmService> environmentRealmServiceProvider,
      Provider<GetSettingsInteractor> getSettingsInteractorProvider,
      Provider<GetEnvironmentInteractor> getEnvironmentInteractorProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, in get().
    assert settingsRealmServiceProvider != null;
    this.settingsRealmServiceProvider = settingsRealmServiceProvider;
    assert environmentRealmServiceProvider != null;
    this.environmentRealmServiceProvider = environmentRealmServiceProvider;
    assert getSettingsInteractorProvider != null;
    this.getSettingsInteractorProvider = getSettingsInteractorProvider;
    assert getEnvironmentInteractorProvider != null;
    this.getEnvironmentInteractorProvider = getEnvironmentInteractorProvider;
  }

  /**
   * Builds a new presenter on every call; each provider is asked for its value at that moment.
   */
  @Override
  public DashboardPresenter get() {
    return new DashboardPresenter(
        settingsRealmServiceProvider.get(),
        environmentRealmServiceProvider.get(),
        getSettingsInteractorProvider.get(),
        getEnvironmentInteractorProvider.get());
  }

  /**
   * Same result as the constructor, typed as the Factory interface.
   */
  public static Factory<DashboardPresenter> create(
      Provider<SettingsRealmService> settingsRealmServiceProvider,
      Provider<EnvironmentRealmService> environmentRealmServiceProvider,
      Provider<GetSettingsInteractor> getSettingsInteractorProvider,
      Provider<GetEnvironmentInteractor> getEnvironmentInteractorProvider) {
    return new DashboardPresenter_Factory(
        settingsRealmServiceProvider,
        environmentRealmServiceProvider,
        getSettingsInteractorProvider,
        getEnvironmentInteractorProvider);
  }
}
