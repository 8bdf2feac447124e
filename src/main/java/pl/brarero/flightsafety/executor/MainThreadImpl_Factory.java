/*
 * Supplies MainThreadImpl objects: create returns the one shared INSTANCE of this factory, while
 * each get call builds a new MainThreadImpl.
 */
package pl.brarero.flightsafety.executor;

import dagger.internal.Factory;

public final class MainThreadImpl_Factory implements Factory<MainThreadImpl> {
  private static final MainThreadImpl_Factory INSTANCE = new MainThreadImpl_Factory();

  @Override
  public MainThreadImpl get() {
    return new MainThreadImpl();
  }

  public static Factory<MainThreadImpl> create() {
    return INSTANCE;
  }
}
