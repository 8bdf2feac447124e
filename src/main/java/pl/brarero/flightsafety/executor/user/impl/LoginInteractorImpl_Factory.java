/*
 * Builds LoginInteractorImpl for Dagger: each get() takes an Executor, MainThread and UserRestAPI
 * from the providers, constructs the interactor and runs the members injector on it before
 * returning. create wraps the constructor.
 */
package pl.brarero.flightsafety.executor.user.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.rest.api.UserRestAPI;

public final class LoginInteractorImpl_Factory implements Factory<LoginInteractorImpl> {
  private final MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector;
  private final Provider<Executor> executorProvider;
  private final Provider<MainThread> mainThreadProvider;
  private final Provider<UserRestAPI> userRestAPIProvider;

  /**
   * These null checks are Java asserts, active only with assertions enabled, so a null provider
   * can otherwise pass here and fail at get().
   */
  public LoginInteractorImpl_Factory(MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<UserRestAPI> userRestAPIProvider) {  
    assert loginInteractorImplMembersInjector != null;
    this.loginInteractorImplMembersInjector = loginInteractorImplMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert userRestAPIProvider != null;
    this.userRestAPIProvider = userRestAPIProvider;
  }

  @Override
  public LoginInteractorImpl get() {
    // No caching: two get() calls give two distinct interactors, though they may share whatever
    // objects the providers return.
    return MembersInjectors.injectMembers(
        loginInteractorImplMembersInjector, new LoginInteractorImpl(executorProvider.get(), mainThreadProvider.get(), userRestAPIProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<LoginInteractorImpl> create(MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector, Provider<Executor> executorProvider, Provider<MainThread> mainThreadProvider, Provider<UserRestAPI> userRestAPIProvider) {  
    return new LoginInteractorImpl_Factory(loginInteractorImplMembersInjector, executorProvider, mainThreadProvider, userRestAPIProvider);
  }
}
