/*
 * Produces PostSettingsInteractor objects: get() takes a PostSettingsInteractorImpl from the
 * provider, passes it through InteractorModule.providesPostSettingsInteractor and rejects a null
 * result. The constructor fixes both collaborators. create() builds the factory, and the proxy
 * offers the bare module call.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.settings.PostSettingsInteractor;
import pl.brarero.flightsafety.executor.settings.impl.PostSettingsInteractorImpl;

public final class InteractorModule_ProvidesPostSettingsInteractorFactory
    implements Factory<PostSettingsInteractor> {
  private final InteractorModule module;

  private final Provider<PostSettingsInteractorImpl> interactorProvider;

  public InteractorModule_ProvidesPostSettingsInteractorFactory(
      InteractorModule module, Provider<PostSettingsInteractorImpl> interactorProvider) {
    // Enforced only when assertions are enabled; with them disabled, a null argument goes
    // unnoticed until get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PostSettingsInteractor get() {
    // Every call queries the provider anew; no object is kept between calls.
    return Preconditions.checkNotNull(
        module.providesPostSettingsInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostSettingsInteractor> create(
      InteractorModule module, Provider<PostSettingsInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvidesPostSettingsInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link InteractorModule#providesPostSettingsInteractor(PostSettingsInteractorImpl)}. */
  public static PostSettingsInteractor proxyProvidesPostSettingsInteractor(
      InteractorModule instance, PostSettingsInteractorImpl interactor) {
    return instance.providesPostSettingsInteractor(interactor);
  }
}
