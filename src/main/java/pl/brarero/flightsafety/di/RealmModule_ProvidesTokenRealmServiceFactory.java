/*
 * Supplies TokenRealmService instances by taking a Realm from the provider on each get call and
 * handing it to RealmModule.providesTokenRealmService. If the module returns null, get throws a
 * NullPointerException with the given message instead of injecting null.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.brarero.flightsafety.realm.service.TokenRealmService;

public final class RealmModule_ProvidesTokenRealmServiceFactory implements Factory<TokenRealmService> {
  private final RealmModule module;
  private final Provider<Realm> realmProvider;

  public RealmModule_ProvidesTokenRealmServiceFactory(RealmModule module, Provider<Realm> realmProvider) {  
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public TokenRealmService get() {  
    return Preconditions.checkNotNull(
        module.providesTokenRealmService(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenRealmService> create(RealmModule module, Provider<Realm> realmProvider) {  
    return new RealmModule_ProvidesTokenRealmServiceFactory(module, realmProvider);
  }

  /**
   * Uses the caller's Realm instead of the provider and applies no null check to the result.
   */
  public static TokenRealmService proxyProvidesTokenRealmService(RealmModule instance, Realm realm) {  
    return instance.providesTokenRealmService(realm);
  }
}
