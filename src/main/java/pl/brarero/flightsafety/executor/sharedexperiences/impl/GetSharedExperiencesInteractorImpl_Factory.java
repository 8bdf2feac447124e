/*
 * Dagger factory that builds GetSharedExperiencesInteractorImpl on demand. It holds a members
 * injector and one provider per constructor argument. Each get() pulls values from the three
 * providers, constructs the interactor and passes it through the members injector before returning
 * it. create is a static shorthand for the constructor.
 */
package pl.brarero.flightsafety.executor.sharedexperiences.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.rest.api.SharedExperiencesRestAPI;

public final class GetSharedExperiencesInteractorImpl_Factory implements Factory<GetSharedExperiencesInteractorImpl> {
  private final MembersInjector<GetSharedExperiencesInteractorImpl> getSharedExperiencesInteractorImplMembersInjector;
  private final Provider<Executor> executorProvider;
  private final Provider<MainThread> mainThreadProvider;
  private final Provider<SharedExperiencesRestAPI> sharedExperiencesRestAPIProvider;

  /**
   * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise a
   * null is stored and fails later in get().
   */
  public GetSharedExperiencesInteractorImpl_Factory(MembersInjector<GetSharedExperiencesInteractorImpl> getSharedExperiencesInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SharedExperiencesRestAPI> sharedExperiencesRestAPIProvider) {  
    assert getSharedExperiencesInteractorImplMembersInjector != null;
    this.getSharedExperiencesInteractorImplMembersInjector = getSharedExperiencesInteractorImplMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert sharedExperiencesRestAPIProvider != null;
    this.sharedExperiencesRestAPIProvider = sharedExperiencesRestAPIProvider;
  }

  @Override
  public GetSharedExperiencesInteractorImpl get() {
    // A new interactor is constructed on every call; nothing is cached in this factory.
    return MembersInjectors.injectMembers(
        getSharedExperiencesInteractorImplMembersInjector, new GetSharedExperiencesInteractorImpl(executorProvider.get(), mainThreadProvider.get(), sharedExperiencesRestAPIProvider.get()));
  }

  /**
   * Same as calling the constructor, but returns the factory typed as Factory.
   */
  public static Factory<GetSharedExperiencesInteractorImpl> create(MembersInjector<GetSharedExperiencesInteractorImpl> getSharedExperiencesInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<SharedExperiencesRestAPI> sharedExperiencesRestAPIProvider) {  
    return new GetSharedExperiencesInteractorImpl_Factory(getSharedExperiencesInteractorImplMembersInjector, executorProvider, mainThreadProvider, sharedExperiencesRestAPIProvider);
  }
}
