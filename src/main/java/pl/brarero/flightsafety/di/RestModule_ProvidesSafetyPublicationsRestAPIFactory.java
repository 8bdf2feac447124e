/*
 * Hands Dagger the SafetyPublicationsRestAPI client from
 * RestModule.providesSafetyPublicationsRestAPI. If that method returns null, get throws a
 * NullPointerException with the given message rather than injecting null. The module is the only
 * state kept, and create just wraps the constructor.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brarero.flightsafety.rest.api.SafetyPublicationsRestAPI;

public final class RestModule_ProvidesSafetyPublicationsRestAPIFactory implements Factory<SafetyPublicationsRestAPI> {
  private final RestModule module;

  public RestModule_ProvidesSafetyPublicationsRestAPIFactory(RestModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module again on every injection, with no caching.
   */
  @Override
  public SafetyPublicationsRestAPI get() {  
    return Preconditions.checkNotNull(
        module.providesSafetyPublicationsRestAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafetyPublicationsRestAPI> create(RestModule module) {  
    return new RestModule_ProvidesSafetyPublicationsRestAPIFactory(module);
  }
}
