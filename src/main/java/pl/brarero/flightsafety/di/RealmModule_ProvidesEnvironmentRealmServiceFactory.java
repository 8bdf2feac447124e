/*
 * Supplies EnvironmentRealmService objects: get() fetches a Realm from realmProvider and passes it
 * to RealmModule.providesEnvironmentRealmService, which wraps it in a new service; the result is
 * checked for null. create() builds the factory, and the proxy calls the module method on its own.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.brarero.flightsafety.realm.service.EnvironmentRealmService;

public final class RealmModule_ProvidesEnvironmentRealmServiceFactory
    implements Factory<EnvironmentRealmService> {
  private final RealmModule module;

  private final Provider<Realm> realmProvider;

  public RealmModule_ProvidesEnvironmentRealmServiceFactory(
      RealmModule module, Provider<Realm> realmProvider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public EnvironmentRealmService get() {
    // Each call asks realmProvider for a Realm again, so whether services share one Realm depends
    // on that provider.
    return Preconditions.checkNotNull(
        module.providesEnvironmentRealmService(realmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnvironmentRealmService> create(
      RealmModule module, Provider<Realm> realmProvider) {
    return new RealmModule_ProvidesEnvironmentRealmServiceFactory(module, realmProvider);
  }

  /** Proxies {@link RealmModule#providesEnvironmentRealmService(Realm)}. */
  public static EnvironmentRealmService proxyProvidesEnvironmentRealmService(
      RealmModule instance, Realm realm) {
    return instance.providesEnvironmentRealmService(realm);
  }
}
