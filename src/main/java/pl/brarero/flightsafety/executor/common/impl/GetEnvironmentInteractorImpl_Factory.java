/*
 * Builds GetEnvironmentInteractorImpl objects for Dagger. get takes an executor, a main thread and
 * a CommonRestAPI from their providers, constructs the interactor with them, and then runs the
 * members injector on the new object before returning it. The constructor only stores its four
 * collaborators, and create is a static route to that constructor.
 */
package pl.brarero.flightsafety.executor.common.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.rest.api.CommonRestAPI;

public final class GetEnvironmentInteractorImpl_Factory implements Factory<GetEnvironmentInteractorImpl> {
  private final MembersInjector<GetEnvironmentInteractorImpl> getEnvironmentInteractorImplMembersInjector;
  private final Provider<Executor> executorProvider;
  private final Provider<MainThread> mainThreadProvider;
  private final Provider<CommonRestAPI> commonRestAPIProvider;

  public GetEnvironmentInteractorImpl_Factory(MembersInjector<GetEnvironmentInteractorImpl> getEnvironmentInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<CommonRestAPI> commonRestAPIProvider) {  
    // These null checks run only when Java assertions are enabled. Without them, a null provider
    // shows up only later, as a NullPointerException inside get.
    assert getEnvironmentInteractorImplMembersInjector != null;
    this.getEnvironmentInteractorImplMembersInjector = getEnvironmentInteractorImplMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert commonRestAPIProvider != null;
    this.commonRestAPIProvider = commonRestAPIProvider;
  }

  @Override
  public GetEnvironmentInteractorImpl get() {
    // Each call builds a new interactor and asks every provider again. Whether those providers
    // hand back shared collaborators depends on how they are set up, not on this factory.
    return MembersInjectors.injectMembers(
        getEnvironmentInteractorImplMembersInjector, new GetEnvironmentInteractorImpl(executorProvider.get(), mainThreadProvider.get(), commonRestAPIProvider.get()));
  }

  /**
   * Unlike the argument-free factories, this returns a new factory object on every call.
   */
  public static Factory<GetEnvironmentInteractorImpl> create(MembersInjector<GetEnvironmentInteractorImpl> getEnvironmentInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<CommonRestAPI> commonRestAPIProvider) {  
    return new GetEnvironmentInteractorImpl_Factory(getEnvironmentInteractorImplMembersInjector, executorProvider, mainThreadProvider, commonRestAPIProvider);
  }
}
