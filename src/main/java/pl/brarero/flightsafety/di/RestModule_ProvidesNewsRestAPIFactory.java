/*
 * Hands Dagger the NewsRestAPI client from RestModule.providesNewsRestAPI. If the module returns
 * null, get throws a NullPointerException with the given message. The module is the only state
 * kept, and create just calls the constructor.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brarero.flightsafety.rest.api.NewsRestAPI;

public final class RestModule_ProvidesNewsRestAPIFactory implements Factory<NewsRestAPI> {
  private final RestModule module;

  public RestModule_ProvidesNewsRestAPIFactory(RestModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Runs on every injection, and nothing is cached.
   */
  @Override
  public NewsRestAPI get() {  
    return Preconditions.checkNotNull(
        module.providesNewsRestAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsRestAPI> create(RestModule module) {  
    return new RestModule_ProvidesNewsRestAPIFactory(module);
  }
}
