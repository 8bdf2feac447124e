/*
 * Produces NewsRealmService objects: get() takes a Realm from the stored provider, lets
 * RealmModule.providesNewsRealmService wrap it in a new service, and rejects a null result.
 * create() constructs the factory, and the static proxy invokes the module method without that
 * check.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.brarero.flightsafety.realm.service.NewsRealmService;

public final class RealmModule_ProvidesNewsRealmServiceFactory
    implements Factory<NewsRealmService> {
  private final RealmModule module;

  private final Provider<Realm> realmProvider;

  public RealmModule_ProvidesNewsRealmServiceFactory(
      RealmModule module, Provider<Realm> realmProvider) {
    // Not checked at all when assertions are disabled.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public NewsRealmService get() {
    // A new service is built on every call, because the module method always constructs one.
    return Preconditions.checkNotNull(
        module.providesNewsRealmService(realmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsRealmService> create(
      RealmModule module, Provider<Realm> realmProvider) {
    return new RealmModule_ProvidesNewsRealmServiceFactory(module, realmProvider);
  }

  /** Proxies {@link RealmModule#providesNewsRealmService(Realm)}. */
  public static NewsRealmService proxyProvidesNewsRealmService(
      RealmModule instance, Realm realm) {
    return instance.providesNewsRealmService(realm);
  }
}
