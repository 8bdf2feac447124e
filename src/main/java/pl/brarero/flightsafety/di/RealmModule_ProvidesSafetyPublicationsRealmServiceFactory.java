/*
 * Supplies SafetyPublicationsRealmService objects. get() obtains a Realm from realmProvider and
 * passes it to RealmModule.providesSafetyPublicationsRealmService, which returns a new service
 * around that Realm; a null result raises NullPointerException. The module and provider are fixed
 * at construction. create() builds the factory, and the proxy makes the bare module call.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;

public final class RealmModule_ProvidesSafetyPublicationsRealmServiceFactory
    implements Factory<SafetyPublicationsRealmService> {
  private final RealmModule module;

  private final Provider<Realm> realmProvider;

  public RealmModule_ProvidesSafetyPublicationsRealmServiceFactory(
      RealmModule module, Provider<Realm> realmProvider) {
    // Active only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public SafetyPublicationsRealmService get() {
    // Each call repeats the provider lookup and the module call, so no service is reused by this
    // factory.
    return Preconditions.checkNotNull(
        module.providesSafetyPublicationsRealmService(realmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafetyPublicationsRealmService> create(
      RealmModule module, Provider<Realm> realmProvider) {
    return new RealmModule_ProvidesSafetyPublicationsRealmServiceFactory(module, realmProvider);
  }

  /** Proxies {@link RealmModule#providesSafetyPublicationsRealmService(Realm)}. */
  public static SafetyPublicationsRealmService proxyProvidesSafetyPublicationsRealmService(
      RealmModule instance, Realm realm) {
    return instance.providesSafetyPublicationsRealmService(realm);
  }
}
