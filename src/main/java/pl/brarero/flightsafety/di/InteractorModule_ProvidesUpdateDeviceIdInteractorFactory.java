/*
 * Supplies UpdateDeviceIdInteractor by taking an UpdateDeviceIdInteractorImpl from its provider
 * and routing it through InteractorModule.providesUpdateDeviceIdInteractor. A null coming back is
 * turned into an exception. create() builds the factory around a module and provider, and the
 * static proxy calls the module method without the null guard.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.settings.UpdateDeviceIdInteractor;
import pl.brarero.flightsafety.executor.settings.impl.UpdateDeviceIdInteractorImpl;

public final class InteractorModule_ProvidesUpdateDeviceIdInteractorFactory
    implements Factory<UpdateDeviceIdInteractor> {
  private final InteractorModule module;

  private final Provider<UpdateDeviceIdInteractorImpl> interactorProvider;

  public InteractorModule_ProvidesUpdateDeviceIdInteractorFactory(
      InteractorModule module, Provider<UpdateDeviceIdInteractorImpl> interactorProvider) {
    // These asserts do nothing unless assertions are enabled, so they cannot be relied on to
    // reject null arguments.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UpdateDeviceIdInteractor get() {
    // The provider is consulted on each call, so whether instances are shared depends on that
    // provider, not on this factory.
    return Preconditions.checkNotNull(
        module.providesUpdateDeviceIdInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateDeviceIdInteractor> create(
      InteractorModule module, Provider<UpdateDeviceIdInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvidesUpdateDeviceIdInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link InteractorModule#providesUpdateDeviceIdInteractor(UpdateDeviceIdInteractorImpl)}. */
  public static UpdateDeviceIdInteractor proxyProvidesUpdateDeviceIdInteractor(
      InteractorModule instance, UpdateDeviceIdInteractorImpl interactor) {
    return instance.providesUpdateDeviceIdInteractor(interactor);
  }
}
