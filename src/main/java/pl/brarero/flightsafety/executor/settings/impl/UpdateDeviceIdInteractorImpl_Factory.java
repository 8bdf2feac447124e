/*
 * Builds UpdateDeviceIdInteractorImpl objects for Dagger. get takes an executor, a main thread and
 * a SettingsRestAPI from their providers, constructs the interactor, and then applies the members
 * injector to it before returning it. The constructor stores the four collaborators, and create is
 * a static route to that constructor.
 */
package pl.brarero.flightsafety.executor.settings.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;

public final class UpdateDeviceIdInteractorImpl_Factory implements Factory<UpdateDeviceIdInteractorImpl> {
  private final MembersInjector<UpdateDeviceIdInteractorImpl> updateDeviceIdInteractorImplMembersInjector;
  private final Provider<Executor> executorProvider;
  private final Provider<MainThread> mainThreadProvider;
  private final Provider<SettingsRestAPI> settingsRestAPIProvider;

  public UpdateDeviceIdInteractorImpl_Factory(MembersInjector<UpdateDeviceIdInteractorImpl> updateDeviceIdInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SettingsRestAPI> settingsRestAPIProvider) {  
    // These null checks are evaluated only when Java assertions are enabled. With assertions off,
    // a null provider shows up only when get uses it.
    assert updateDeviceIdInteractorImplMembersInjector != null;
    this.updateDeviceIdInteractorImplMembersInjector = updateDeviceIdInteractorImplMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert settingsRestAPIProvider != null;
    this.settingsRestAPIProvider = settingsRestAPIProvider;
  }

  @Override
  public UpdateDeviceIdInteractorImpl get() {
    // Every call returns a new interactor and asks each provider again. Separate interactors keep
    // separate token, wrapper and callback fields, even if their SettingsRestAPI is shared.
    return MembersInjectors.injectMembers(
        updateDeviceIdInteractorImplMembersInjector, new UpdateDeviceIdInteractorImpl(executorProvider.get(), mainThreadProvider.get(), settingsRestAPIProvider.get()));
  }

  /**
   * Returns a new factory object on every call.
   */
  public static Factory<UpdateDeviceIdInteractorImpl> create(MembersInjector<UpdateDeviceIdInteractorImpl> updateDeviceIdInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SettingsRestAPI> settingsRestAPIProvider) {  
    return new UpdateDeviceIdInteractorImpl_Factory(updateDeviceIdInteractorImplMembersInjector, executorProvider, mainThreadProvider, settingsRestAPIProvider);
  }
}
