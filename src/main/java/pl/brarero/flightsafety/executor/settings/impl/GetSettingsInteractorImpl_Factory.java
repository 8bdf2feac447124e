/*
 * Builds GetSettingsInteractorImpl objects for Dagger. get takes an executor, a main thread and a
 * SettingsRestAPI from their providers, constructs the interactor with them, and then applies the
 * members injector to it. The constructor stores the four collaborators, and create is a static
 * route to that constructor.
 */
package pl.brarero.flightsafety.executor.settings.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;

public final class GetSettingsInteractorImpl_Factory implements Factory<GetSettingsInteractorImpl> {
  private final MembersInjector<GetSettingsInteractorImpl> getSettingsInteractorImplMembersInjector;
  private final Provider<Executor> executorProvider;
  private final Provider<MainThread> mainThreadProvider;
  private final Provider<SettingsRestAPI> settingsRestAPIProvider;

  public GetSettingsInteractorImpl_Factory(MembersInjector<GetSettingsInteractorImpl> getSettingsInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SettingsRestAPI> settingsRestAPIProvider) {  
    // These null checks are only evaluated when Java assertions are enabled. With assertions off,
    // a null provider is noticed only when get calls it.
    assert getSettingsInteractorImplMembersInjector != null;
    this.getSettingsInteractorImplMembersInjector = getSettingsInteractorImplMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert settingsRestAPIProvider != null;
    this.settingsRestAPIProvider = settingsRestAPIProvider;
  }

  @Override
  public GetSettingsInteractorImpl get() {
    // Each call creates a new interactor and asks every provider again. Whether the executor or
    // SettingsRestAPI it receives is shared with other objects depends on the providers' own
    // setup.
    return MembersInjectors.injectMembers(
        getSettingsInteractorImplMembersInjector, new GetSettingsInteractorImpl(executorProvider.get(), mainThreadProvider.get(), settingsRestAPIProvider.get()));
  }

  /**
   * Returns a new factory object on every call.
   */
  public static Factory<GetSettingsInteractorImpl> create(MembersInjector<GetSettingsInteractorImpl> getSettingsInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SettingsRestAPI> settingsRestAPIProvider) {  
    return new GetSettingsInteractorImpl_Factory(getSettingsInteractorImplMembersInjector, executorProvider, mainThreadProvider, settingsRestAPIProvider);
  }
}
