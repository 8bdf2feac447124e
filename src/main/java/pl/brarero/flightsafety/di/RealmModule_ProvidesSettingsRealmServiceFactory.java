/*
 * Provides SettingsRealmService objects: get() pulls a Realm from realmProvider, hands it to
 * RealmModule.providesSettingsRealmService to be wrapped in a new service, and fails on null.
 * create() builds the factory, and the static proxy calls the module method without the null
 * guard.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.brarero.flightsafety.realm.service.SettingsRealmService;

public final class RealmModule_ProvidesSettingsRealmServiceFactory
    implements Factory<SettingsRealmService> {
  private final RealmModule module;

  private final Provider<Realm> realmProvider;

  public RealmModule_ProvidesSettingsRealmServiceFactory(
      RealmModule module, Provider<Realm> realmProvider) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public SettingsRealmService get() {
    // A fresh service is returned on every call, wrapping whatever Realm the provider supplies at
    // that moment.
    return Preconditions.checkNotNull(
        module.providesSettingsRealmService(realmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsRealmService> create(
      RealmModule module, Provider<Realm> realmProvider) {
    return new RealmModule_ProvidesSettingsRealmServiceFactory(module, realmProvider);
  }

  /** Proxies {@link RealmModule#providesSettingsRealmService(Realm)}. */
  public static SettingsRealmService proxyProvidesSettingsRealmService(
      RealmModule instance, Realm realm) {
    return instance.providesSettingsRealmService(realm);
  }
}
