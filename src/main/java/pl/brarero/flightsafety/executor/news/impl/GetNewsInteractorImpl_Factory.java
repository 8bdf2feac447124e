/*
 * Builds GetNewsInteractorImpl objects for Dagger. get takes an executor, a main thread and a
 * NewsRestAPI from their providers, constructs the interactor, and then runs the members injector
 * on it. The constructor stores the four collaborators, and create is a static route to it.
 */
package pl.brarero.flightsafety.executor.news.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.rest.api.NewsRestAPI;

public final class GetNewsInteractorImpl_Factory implements Factory<GetNewsInteractorImpl> {
  private final MembersInjector<GetNewsInteractorImpl> getNewsInteractorImplMembersInjector;
  private final Provider<Executor> executorProvider;
  private final Provider<MainThread> mainThreadProvider;
  private final Provider<NewsRestAPI> newsRestAPIProvider;

  public GetNewsInteractorImpl_Factory(MembersInjector<GetNewsInteractorImpl> getNewsInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<NewsRestAPI> newsRestAPIProvider) {  
    // These null checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, inside get.
    assert getNewsInteractorImplMembersInjector != null;
    this.getNewsInteractorImplMembersInjector = getNewsInteractorImplMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert newsRestAPIProvider != null;
    this.newsRestAPIProvider = newsRestAPIProvider;
  }

  @Override
  public GetNewsInteractorImpl get() {
    // Only this injected instance passes through the members injector. The per-request copies that
    // execute creates are built with a plain constructor call and never pass through this factory.
    return MembersInjectors.injectMembers(
        getNewsInteractorImplMembersInjector, new GetNewsInteractorImpl(executorProvider.get(), mainThreadProvider.get(), newsRestAPIProvider.get()));
  }

  /**
   * Returns a new factory object on every call.
   */
  public static Factory<GetNewsInteractorImpl> create(MembersInjector<GetNewsInteractorImpl> getNewsInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<NewsRestAPI> newsRestAPIProvider) {  
    return new GetNewsInteractorImpl_Factory(getNewsInteractorImplMembersInjector, executorProvider, mainThreadProvider, newsRestAPIProvider);
  }
}
