/*
 * Dagger factory that builds a LoginPresenter on each get() call by taking the context,
 * main-thread executor, login interactor and user Realm service from their providers at that
 * moment. The constructor stores the four providers, and create is a static route to the same
 * constructor returning the Factory type. Nothing is cached here, so each get() yields a distinct
 * presenter built from the provider values current at that call.
 */
package pl.brarero.flightsafety.view.login;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.user.LoginInteractor;
import pl.brarero.flightsafety.realm.service.UserRealmService;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * The four providers are read only inside get(), never at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<UserRealmService> userRealmServiceProvider;

  public LoginPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<MainThread> mainThreadProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserRealmService> userRealmServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider passes and
    // fails with NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
    assert userRealmServiceProvider != null;
    this.userRealmServiceProvider = userRealmServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments follow the LoginPresenter constructor's order: context, main thread, interactor,
    // Realm service.
    return new LoginPresenter(
        contextProvider.get(),
        mainThreadProvider.get(),
        loginInteractorProvider.get(),
        userRealmServiceProvider.get());
  }

  /**
   * Same as calling the constructor, with the result typed as Factory.
   */
  public static Factory<LoginPresenter> create(
        Provider<Context> contextProvider,
        Provider<MainThread> mainThreadProvider,
        Provider<LoginInteractor> loginInteractorProvider,
        Provider<UserRealmService> userRealmServiceProvider) {
    return new LoginPresenter_Factory(contextProvider,
        mainThreadProvider,
        loginInteractorProvider,
        userRealmServiceProvider);
  }
}
