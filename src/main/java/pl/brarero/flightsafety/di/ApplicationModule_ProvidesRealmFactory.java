/*
 * Dagger factory for the Realm of ApplicationModule; each get() calls providesRealm again, so each
 * injection gets the instance that call returns.
 */
package pl.brarero.flightsafety.di;

import io.realm.Realm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesRealmFactory implements Factory<Realm> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesRealmFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Realm get() {  
    // A null Realm from the module stops here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(ApplicationModule module) {  
    return new ApplicationModule_ProvidesRealmFactory(module);
  }
}
