/*
 * Fills the presenter field of SharedExperiencesDetailsListFragment from a Provider. The
 * constructor and create both store the provider. injectMembers rejects a null fragment and then
 * assigns a fresh get() result, while the static injectSharedExperiencesPresenter does the same
 * assignment without the null check.
 */
package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.brarero.flightsafety.view.sharedexperiences.SharedExperiencesPresenter;

public final class SharedExperiencesDetailsListFragment_MembersInjector implements MembersInjector<SharedExperiencesDetailsListFragment> {
  private final Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider;

  public SharedExperiencesDetailsListFragment_MembersInjector(Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // the first get call.
    assert sharedExperiencesPresenterProvider != null;
    this.sharedExperiencesPresenterProvider = sharedExperiencesPresenterProvider;
  }

  public static MembersInjector<SharedExperiencesDetailsListFragment> create(Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider) {  
      return new SharedExperiencesDetailsListFragment_MembersInjector(sharedExperiencesPresenterProvider);
  }

  @Override
  public void injectMembers(SharedExperiencesDetailsListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared presenter or a new one depends on how the provider is scoped.
    instance.sharedExperiencesPresenter = sharedExperiencesPresenterProvider.get();
  }

  public static void injectSharedExperiencesPresenter(SharedExperiencesDetailsListFragment instance, Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider) {  
    instance.sharedExperiencesPresenter = sharedExperiencesPresenterProvider.get();
  }
}
