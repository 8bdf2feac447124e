/*
 * Provides GetSharedExperiencesInteractor values: get() pulls a GetSharedExperiencesInteractorImpl
 * from the stored provider, hands it to InteractorModule.providesGetSharedExperiencesInteractor
 * and rejects null. The module and provider never change after construction. create() is the way
 * to build the factory, and the static proxy calls the module method without guarding against
 * null.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.sharedexperiences.GetSharedExperiencesInteractor;
import pl.brarero.flightsafety.executor.sharedexperiences.impl.GetSharedExperiencesInteractorImpl;

public final class InteractorModule_ProvidesGetSharedExperiencesInteractorFactory
    implements Factory<GetSharedExperiencesInteractor> {
  private final InteractorModule module;

  private final Provider<GetSharedExperiencesInteractorImpl> interactorProvider;

  public InteractorModule_ProvidesGetSharedExperiencesInteractorFactory(
      InteractorModule module,
      Provider<GetSharedExperiencesInteractorImpl> interactorProvider) {
    // Argument checks that run only with assertions enabled; otherwise a null argument is accepted
    // silently here.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetSharedExperiencesInteractor get() {
    // Because the module returns the implementation it receives, this is effectively the
    // provider's object checked for null. A null ends as a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.providesGetSharedExperiencesInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSharedExperiencesInteractor> create(
      InteractorModule module,
      Provider<GetSharedExperiencesInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvidesGetSharedExperiencesInteractorFactory(
        module, interactorProvider);
  }

  /**
   * Proxies {@link
   * InteractorModule#providesGetSharedExperiencesInteractor(GetSharedExperiencesInteractorImpl)}.
   */
  public static GetSharedExperiencesInteractor proxyProvidesGetSharedExperiencesInteractor(
      InteractorModule instance, GetSharedExperiencesInteractorImpl interactor) {
    return instance.providesGetSharedExperiencesInteractor(interactor);
  }
}
