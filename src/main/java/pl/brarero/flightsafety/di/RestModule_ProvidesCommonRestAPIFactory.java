/*
 * Hands Dagger the CommonRestAPI client built by RestModule.providesCommonRestAPI. If that method
 * returns null, get throws a NullPointerException with the given message. The only state kept is
 * the module, and create just wraps the constructor.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brarero.flightsafety.rest.api.CommonRestAPI;

public final class RestModule_ProvidesCommonRestAPIFactory implements Factory<CommonRestAPI> {
  private final RestModule module;

  public RestModule_ProvidesCommonRestAPIFactory(RestModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Runs on every injection, and no client is cached here.
   */
  @Override
  public CommonRestAPI get() {  
    return Preconditions.checkNotNull(
        module.providesCommonRestAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonRestAPI> create(RestModule module) {  
    return new RestModule_ProvidesCommonRestAPIFactory(module);
  }
}
