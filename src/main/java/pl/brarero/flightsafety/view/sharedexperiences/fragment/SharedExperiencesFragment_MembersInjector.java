/*
 * Fills the fragment's presenter field from a Provider. create wraps the provider in an injector,
 * and injectMembers pulls one presenter from it on each call and stores it in the fragment. The
 * static injectSharedExperiencesPresenter does the same assignment without the instance null
 * check.
 */
package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.brarero.flightsafety.view.sharedexperiences.SharedExperiencesPresenter;

public final class SharedExperiencesFragment_MembersInjector implements MembersInjector<SharedExperiencesFragment> {
  private final Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider;

  public SharedExperiencesFragment_MembersInjector(Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider) {  
    // Only checked when JVM assertions are enabled; otherwise a null provider is stored and fails
    // later at get.
    assert sharedExperiencesPresenterProvider != null;
    this.sharedExperiencesPresenterProvider = sharedExperiencesPresenterProvider;
  }

  public static MembersInjector<SharedExperiencesFragment> create(Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider) {  
      return new SharedExperiencesFragment_MembersInjector(sharedExperiencesPresenterProvider);
  }

  @Override
  public void injectMembers(SharedExperiencesFragment instance) {  
    // Rejects a null target with an explicit message instead of a bare field-access failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call yields a new presenter depends on the provider's scope.
    instance.sharedExperiencesPresenter = sharedExperiencesPresenterProvider.get();
  }

  public static void injectSharedExperiencesPresenter(SharedExperiencesFragment instance, Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider) {  
    instance.sharedExperiencesPresenter = sharedExperiencesPresenterProvider.get();
  }
}
