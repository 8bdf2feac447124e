/*
 * Hands Dagger the UserRestAPI client from RestModule.providesUserRestAPI. If that method returns
 * null, get throws a NullPointerException with the given message. The module is the only state
 * kept, and create just calls the constructor.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brarero.flightsafety.rest.api.UserRestAPI;

public final class RestModule_ProvidesUserRestAPIFactory implements Factory<UserRestAPI> {
  private final RestModule module;

  public RestModule_ProvidesUserRestAPIFactory(RestModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Runs on every injection, and nothing is cached.
   */
  @Override
  public UserRestAPI get() {  
    return Preconditions.checkNotNull(
        module.providesUserRestAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRestAPI> create(RestModule module) {  
    return new RestModule_ProvidesUserRestAPIFactory(module);
  }
}
