/*
 * Supplies a SettingsFragment with its presenter. The constructor keeps a provider, and each
 * injectMembers call, or the static injectSettingsPresenter, writes that provider's get() result
 * into the fragment's settingsPresenter field.
 */
package pl.brarero.flightsafety.view.mysettings.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.brarero.flightsafety.view.mysettings.SettingsPresenter;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> settingsPresenterProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsPresenter> settingsPresenterProvider) {  
    // The assert runs only when assertions are enabled, so by default a null provider is accepted
    // here and fails later, at the first get().
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SettingsPresenter> settingsPresenterProvider) {  
    return new SettingsFragment_MembersInjector(settingsPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {  
    // A null fragment is rejected with a message here; the static injector below has no such check
    // and fails on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsPresenter = settingsPresenterProvider.get();
  }

  public static void injectSettingsPresenter(SettingsFragment instance, Provider<SettingsPresenter> settingsPresenterProvider) {  
    instance.settingsPresenter = settingsPresenterProvider.get();
  }
}
