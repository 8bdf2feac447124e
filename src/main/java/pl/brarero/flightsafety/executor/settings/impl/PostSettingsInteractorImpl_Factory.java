/*
 * Builds PostSettingsInteractorImpl objects for Dagger. get takes an executor, a main thread and a
 * SettingsRestAPI from their providers, passes them to the interactor's constructor, and then runs
 * the members injector on the new object. The interactor keeps the main thread even though it
 * reports nothing back. The constructor stores the four collaborators, and create is a static
 * route to it.
 */
package pl.brarero.flightsafety.executor.settings.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;

public final class PostSettingsInteractorImpl_Factory implements Factory<PostSettingsInteractorImpl> {
  private final MembersInjector<PostSettingsInteractorImpl> postSettingsInteractorImplMembersInjector;
  private final Provider<Executor> executorProvider;
  private final Provider<MainThread> mainThreadProvider;
  private final Provider<SettingsRestAPI> settingsRestAPIProvider;

  public PostSettingsInteractorImpl_Factory(MembersInjector<PostSettingsInteractorImpl> postSettingsInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SettingsRestAPI> settingsRestAPIProvider) {  
    // These null checks only take effect when Java assertions are enabled. Otherwise a null
    // provider fails later, inside get.
    assert postSettingsInteractorImplMembersInjector != null;
    this.postSettingsInteractorImplMembersInjector = postSettingsInteractorImplMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert settingsRestAPIProvider != null;
    this.settingsRestAPIProvider = settingsRestAPIProvider;
  }

  @Override
  public PostSettingsInteractorImpl get() {
    // Each call builds a separate interactor, so each holder of one has its own authToken and
    // settings fields, and consecutive execute calls on one holder can still replace them.
    return MembersInjectors.injectMembers(
        postSettingsInteractorImplMembersInjector, new PostSettingsInteractorImpl(executorProvider.get(), mainThreadProvider.get(), settingsRestAPIProvider.get()));
  }

  /**
   * Returns a new factory object on every call.
   */
  public static Factory<PostSettingsInteractorImpl> create(MembersInjector<PostSettingsInteractorImpl> postSettingsInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SettingsRestAPI> settingsRestAPIProvider) {  
    return new PostSettingsInteractorImpl_Factory(postSettingsInteractorImplMembersInjector, executorProvider, mainThreadProvider, settingsRestAPIProvider);
  }
}
