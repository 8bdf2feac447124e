/*
 * Supplies UserRealmService instances by taking a Realm from the provider on each get call and
 * passing it to RealmModule.providesUserRealmService. If the module returns null, get throws a
 * NullPointerException with the given message instead of injecting null.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.brarero.flightsafety.realm.service.UserRealmService;

public final class RealmModule_ProvidesUserRealmServiceFactory implements Factory<UserRealmService> {
  private final RealmModule module;
  private final Provider<Realm> realmProvider;

  public RealmModule_ProvidesUserRealmServiceFactory(RealmModule module, Provider<Realm> realmProvider) {  
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public UserRealmService get() {  
    return Preconditions.checkNotNull(
        module.providesUserRealmService(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRealmService> create(RealmModule module, Provider<Realm> realmProvider) {  
    return new RealmModule_ProvidesUserRealmServiceFactory(module, realmProvider);
  }

  /**
   * Uses the caller's Realm instead of the provider and applies no null check to the result.
   */
  public static UserRealmService proxyProvidesUserRealmService(RealmModule instance, Realm realm) {  
    return instance.providesUserRealmService(realm);
  }
}
