/*
 * Turns a GetSafetyPublicationsInteractorImpl from the injected provider into a
 * GetSafetyPublicationsInteractor through
 * InteractorModule.providesGetSafetyPublicationsInteractor, and refuses a null result. The
 * constructor captures the module and provider once, and every get() call reuses them. create()
 * builds the factory; the static proxy calls the module method alone, with no null check.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.safetypublications.GetSafetyPublicationsInteractor;
import pl.brarero.flightsafety.executor.safetypublications.impl.GetSafetyPublicationsInteractorImpl;

public final class InteractorModule_ProvidesGetSafetyPublicationsInteractorFactory
    implements Factory<GetSafetyPublicationsInteractor> {
  private final InteractorModule module;

  private final Provider<GetSafetyPublicationsInteractorImpl> interactorProvider;

  public InteractorModule_ProvidesGetSafetyPublicationsInteractorFactory(
      InteractorModule module,
      Provider<GetSafetyPublicationsInteractorImpl> interactorProvider) {
    // These checks apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetSafetyPublicationsInteractor get() {
    // The provider is asked first, and its result goes straight to the module. That module method
    // returns its argument, so a null from the provider ends here as a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesGetSafetyPublicationsInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSafetyPublicationsInteractor> create(
      InteractorModule module,
      Provider<GetSafetyPublicationsInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvidesGetSafetyPublicationsInteractorFactory(
        module, interactorProvider);
  }

  /**
   * Proxies {@link
   * InteractorModule#providesGetSafetyPublicationsInteractor(GetSafetyPublicationsInteractorImpl)}.
   */
  public static GetSafetyPublicationsInteractor proxyProvidesGetSafetyPublicationsInteractor(
      InteractorModule instance, GetSafetyPublicationsInteractorImpl interactor) {
    return instance.providesGetSafetyPublicationsInteractor(interactor);
  }
}
