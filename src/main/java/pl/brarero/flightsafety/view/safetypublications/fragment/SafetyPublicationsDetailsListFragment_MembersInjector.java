/*
 * Fills the presenter field of a SafetyPublicationsDetailsListFragment from a Provider held by
 * this injector. The constructor or create stores the provider, and injectMembers then asks it for
 * a presenter on each call and writes the result into the fragment's package-visible field. The
 * static injectSafetyPublicationsPresenter does the same for a caller that passes its own
 * provider.
 */
package pl.brarero.flightsafety.view.safetypublications.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.brarero.flightsafety.view.safetypublications.SafetyPublicationsPresenter;

public final class SafetyPublicationsDetailsListFragment_MembersInjector implements MembersInjector<SafetyPublicationsDetailsListFragment> {
  private final Provider<SafetyPublicationsPresenter> safetyPublicationsPresenterProvider;

  public SafetyPublicationsDetailsListFragment_MembersInjector(Provider<SafetyPublicationsPresenter> safetyPublicationsPresenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert safetyPublicationsPresenterProvider != null;
    this.safetyPublicationsPresenterProvider = safetyPublicationsPresenterProvider;
  }

  public static MembersInjector<SafetyPublicationsDetailsListFragment> create(Provider<SafetyPublicationsPresenter> safetyPublicationsPresenterProvider) {
      return new SafetyPublicationsDetailsListFragment_MembersInjector(safetyPublicationsPresenterProvider);
  }

  @Override
  public void injectMembers(SafetyPublicationsDetailsListFragment instance) {  
    // A null fragment is rejected before the provider is asked, so no presenter is obtained for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.safetyPublicationsPresenter = safetyPublicationsPresenterProvider.get();
  }

  public static void injectSafetyPublicationsPresenter(SafetyPublicationsDetailsListFragment instance, Provider<SafetyPublicationsPresenter> safetyPublicationsPresenterProvider) {
    // This method has no null check, so a null instance fails with NullPointerException on the
    // field write.
    instance.safetyPublicationsPresenter = safetyPublicationsPresenterProvider.get();
  }
}
