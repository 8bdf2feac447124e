/*
 * Builds GetSafetyPublicationsInteractorImpl objects for Dagger. get takes an executor, a main
 * thread and a SafetyPublicationsRestAPI from their providers, calls the interactor's constructor
 * with them, and then applies the members injector to the result before returning it. The
 * constructor only stores the four collaborators, and the static create simply calls that
 * constructor.
 */
package pl.brarero.flightsafety.executor.safetypublications.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.rest.api.SafetyPublicationsRestAPI;

public final class GetSafetyPublicationsInteractorImpl_Factory implements Factory<GetSafetyPublicationsInteractorImpl> {
  private final MembersInjector<GetSafetyPublicationsInteractorImpl> getSafetyPublicationsInteractorImplMembersInjector;
  private final Provider<Executor> executorProvider;
  private final Provider<MainThread> mainThreadProvider;
  private final Provider<SafetyPublicationsRestAPI> safetyPublicationsRestAPIProvider;

  public GetSafetyPublicationsInteractorImpl_Factory(MembersInjector<GetSafetyPublicationsInteractorImpl> getSafetyPublicationsInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SafetyPublicationsRestAPI> safetyPublicationsRestAPIProvider) {  
    // These checks run only when Java assertions are enabled. Without them, a null provider goes
    // unnoticed until get calls it.
    assert getSafetyPublicationsInteractorImplMembersInjector != null;
    this.getSafetyPublicationsInteractorImplMembersInjector = getSafetyPublicationsInteractorImplMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert safetyPublicationsRestAPIProvider != null;
    this.safetyPublicationsRestAPIProvider = safetyPublicationsRestAPIProvider;
  }

  @Override
  public GetSafetyPublicationsInteractorImpl get() {
    // Every call yields a new interactor and queries each provider afresh. The copies that the
    // interactor's execute spawns for each request are made with a plain constructor call, so they
    // skip this members injection.
    return MembersInjectors.injectMembers(
        getSafetyPublicationsInteractorImplMembersInjector, new GetSafetyPublicationsInteractorImpl(executorProvider.get(), mainThreadProvider.get(), safetyPublicationsRestAPIProvider.get()));
  }

  /**
   * Returns a separate factory object each time it is called.
   */
  public static Factory<GetSafetyPublicationsInteractorImpl> create(MembersInjector<GetSafetyPublicationsInteractorImpl> getSafetyPublicationsInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SafetyPublicationsRestAPI> safetyPublicationsRestAPIProvider) {  
    return new GetSafetyPublicationsInteractorImpl_Factory(getSafetyPublicationsInteractorImplMembersInjector, executorProvider, mainThreadProvider, safetyPublicationsRestAPIProvider);
  }
}
