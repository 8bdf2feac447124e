/*
 * Hands Dagger the SharedExperiencesRestAPI client from
 * RestModule.providesSharedExperiencesRestAPI. If that method returns null, get throws a
 * NullPointerException with the given message rather than injecting null. The module is the only
 * state kept, and create just wraps the constructor.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brarero.flightsafety.rest.api.SharedExperiencesRestAPI;

public final class RestModule_ProvidesSharedExperiencesRestAPIFactory implements Factory<SharedExperiencesRestAPI> {
  private final RestModule module;

  public RestModule_ProvidesSharedExperiencesRestAPIFactory(RestModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module again on every injection, with no caching.
   */
  @Override
  public SharedExperiencesRestAPI get() {  
    return Preconditions.checkNotNull(
        module.providesSharedExperiencesRestAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedExperiencesRestAPI> create(RestModule module) {  
    return new RestModule_ProvidesSharedExperiencesRestAPIFactory(module);
  }
}
