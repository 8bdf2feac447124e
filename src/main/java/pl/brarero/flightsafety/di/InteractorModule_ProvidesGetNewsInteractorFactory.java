/*
 * Hands out GetNewsInteractor instances: get() obtains a GetNewsInteractorImpl from the stored
 * provider, lets InteractorModule.providesGetNewsInteractor return it as the interface, and fails
 * on null. create() builds the factory, and the proxy calls the module method directly.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.news.GetNewsInteractor;
import pl.brarero.flightsafety.executor.news.impl.GetNewsInteractorImpl;

public final class InteractorModule_ProvidesGetNewsInteractorFactory
    implements Factory<GetNewsInteractor> {
  private final InteractorModule module;

  private final Provider<GetNewsInteractorImpl> interactorProvider;

  public InteractorModule_ProvidesGetNewsInteractorFactory(
      InteractorModule module, Provider<GetNewsInteractorImpl> interactorProvider) {
    // assert runs only under -ea, so in a normal run these lines store the arguments without
    // checking them.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetNewsInteractor get() {
    // Nothing is cached here. Every call asks the provider again, so whether instances are reused
    // depends entirely on that provider.
    return Preconditions.checkNotNull(
        module.providesGetNewsInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetNewsInteractor> create(
      InteractorModule module, Provider<GetNewsInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvidesGetNewsInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link InteractorModule#providesGetNewsInteractor(GetNewsInteractorImpl)}. */
  public static GetNewsInteractor proxyProvidesGetNewsInteractor(
      InteractorModule instance, GetNewsInteractorImpl interactor) {
    return instance.providesGetNewsInteractor(interactor);
  }
}
