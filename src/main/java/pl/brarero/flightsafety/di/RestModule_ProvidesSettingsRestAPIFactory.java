/*
 * Hands Dagger the SettingsRestAPI client from RestModule.providesSettingsRestAPI. If that method
 * returns null, get throws a NullPointerException with the given message. The module is the only
 * state kept, and create only wraps the constructor.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brarero.flightsafety.rest.api.SettingsRestAPI;

public final class RestModule_ProvidesSettingsRestAPIFactory implements Factory<SettingsRestAPI> {
  private final RestModule module;

  public RestModule_ProvidesSettingsRestAPIFactory(RestModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Each call goes back to the module, and nothing is cached.
   */
  @Override
  public SettingsRestAPI get() {  
    return Preconditions.checkNotNull(
        module.providesSettingsRestAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsRestAPI> create(RestModule module) {  
    return new RestModule_ProvidesSettingsRestAPIFactory(module);
  }
}
