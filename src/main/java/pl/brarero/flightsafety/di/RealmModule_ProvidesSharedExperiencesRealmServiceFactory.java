/*
 * Supplies SharedExperiencesRealmService instances to Dagger. Each get call takes a Realm from the
 * injected provider, passes it to the module's provides method and rejects a null result. The
 * static proxy method calls the module directly with a Realm the caller chooses.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;

public final class RealmModule_ProvidesSharedExperiencesRealmServiceFactory implements Factory<SharedExperiencesRealmService> {
  private final RealmModule module;
  private final Provider<Realm> realmProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Otherwise a null argument is stored
   * here and only fails later, in get.
   */
  public RealmModule_ProvidesSharedExperiencesRealmServiceFactory(RealmModule module, Provider<Realm> realmProvider) {  
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public SharedExperiencesRealmService get() {  
    return Preconditions.checkNotNull(
        module.providesSharedExperiencesRealmService(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedExperiencesRealmService> create(RealmModule module, Provider<Realm> realmProvider) {  
    return new RealmModule_ProvidesSharedExperiencesRealmServiceFactory(module, realmProvider);
  }

  /**
   * Skips both the provider and the null check, so a null from the module reaches the caller as
   * is.
   */
  public static SharedExperiencesRealmService proxyProvidesSharedExperiencesRealmService(RealmModule instance, Realm realm) {  
    return instance.providesSharedExperiencesRealmService(realm);
  }
}
