/*
 * Dagger factory that turns a LoginInteractorImpl into the LoginInteractor binding. get() takes an
 * Impl from the provider, passes it to the module's provides method and rejects a null result;
 * create() builds the factory, and the static proxy calls the module method with an instance the
 * caller supplies.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.user.LoginInteractor;
import pl.brarero.flightsafety.executor.user.impl.LoginInteractorImpl;

/**
 * Builds LoginInteractor through InteractorModule. Each get() calls the Impl provider again, so
 * sharing follows that provider's scope.
 */
public final class InteractorModule_ProvidesLoginInteractorFactory
    implements Factory<LoginInteractor> {
  private final InteractorModule module;

  private final Provider<LoginInteractorImpl> interactorProvider;

  public InteractorModule_ProvidesLoginInteractorFactory(
      InteractorModule module, Provider<LoginInteractorImpl> interactorProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null argument is stored
    // here and fails only when get() is called.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginInteractor get() {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.providesLoginInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginInteractor> create(
      InteractorModule module, Provider<LoginInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvidesLoginInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link InteractorModule#providesLoginInteractor(LoginInteractorImpl)}. */
  public static LoginInteractor proxyProvidesLoginInteractor(
      InteractorModule instance, LoginInteractorImpl interactor) {
    // Unlike get(), this does not check the result for null.
    return instance.providesLoginInteractor(interactor);
  }
}
