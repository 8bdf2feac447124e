/*
 * Produces GetEnvironmentInteractor objects by taking a GetEnvironmentInteractorImpl from its
 * provider and routing it through InteractorModule.providesGetEnvironmentInteractor. The module
 * and provider are fixed at construction and reused by every get() call. The static proxy makes
 * the same module call without the null check.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.common.GetEnvironmentInteractor;
import pl.brarero.flightsafety.executor.common.impl.GetEnvironmentInteractorImpl;

public final class InteractorModule_ProvidesGetEnvironmentInteractorFactory
    implements Factory<GetEnvironmentInteractor> {
  private final InteractorModule module;

  private final Provider<GetEnvironmentInteractorImpl> interactorProvider;

  public InteractorModule_ProvidesGetEnvironmentInteractorFactory(
      InteractorModule module, Provider<GetEnvironmentInteractorImpl> interactorProvider) {
    // These are null checks only when assertions are enabled. With them off, a null module fails
    // only later, in get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetEnvironmentInteractor get() {
    // If the module method returns null, this throws NullPointerException with the given message
    // instead of letting null into the graph.
    return Preconditions.checkNotNull(
        module.providesGetEnvironmentInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetEnvironmentInteractor> create(
      InteractorModule module, Provider<GetEnvironmentInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvidesGetEnvironmentInteractorFactory(
        module, interactorProvider);
  }

  /** Proxies {@link InteractorModule#providesGetEnvironmentInteractor(GetEnvironmentInteractorImpl)}. */
  public static GetEnvironmentInteractor proxyProvidesGetEnvironmentInteractor(
      InteractorModule instance, GetEnvironmentInteractorImpl interactor) {
    return instance.providesGetEnvironmentInteractor(interactor);
  }
}
