/*
 * Supplies GetSettingsInteractor by fetching a GetSettingsInteractorImpl from its provider and
 * passing it through InteractorModule.providesGetSettingsInteractor, which returns it typed as the
 * interface. A null result is rejected. create() builds the factory, and the proxy makes the
 * module call without that check.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.settings.GetSettingsInteractor;
import pl.brarero.flightsafety.executor.settings.impl.GetSettingsInteractorImpl;

public final class InteractorModule_ProvidesGetSettingsInteractorFactory
    implements Factory<GetSettingsInteractor> {
  private final InteractorModule module;

  private final Provider<GetSettingsInteractorImpl> interactorProvider;

  public InteractorModule_ProvidesGetSettingsInteractorFactory(
      InteractorModule module, Provider<GetSettingsInteractorImpl> interactorProvider) {
    // Skipped entirely when assertions are disabled, so nulls can get past this point.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetSettingsInteractor get() {
    // A fresh provider lookup happens on each call; this class holds no instance between calls.
    return Preconditions.checkNotNull(
        module.providesGetSettingsInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSettingsInteractor> create(
      InteractorModule module, Provider<GetSettingsInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvidesGetSettingsInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link InteractorModule#providesGetSettingsInteractor(GetSettingsInteractorImpl)}. */
  public static GetSettingsInteractor proxyProvidesGetSettingsInteractor(
      InteractorModule instance, GetSettingsInteractorImpl interactor) {
    return instance.providesGetSettingsInteractor(interactor);
  }
}
