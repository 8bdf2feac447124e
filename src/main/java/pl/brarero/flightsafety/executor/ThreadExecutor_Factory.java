/*
 * Supplies ThreadExecutor objects: create returns the one shared INSTANCE, and each get builds a
 * new ThreadExecutor with its own fresh pool of threads.
 */
package pl.brarero.flightsafety.executor;

import dagger.internal.Factory;

public final class ThreadExecutor_Factory implements Factory<ThreadExecutor> {
  private static final ThreadExecutor_Factory INSTANCE = new ThreadExecutor_Factory();

  @Override
  public ThreadExecutor get() {
    return new ThreadExecutor();
  }

  public static Factory<ThreadExecutor> create() {
    return INSTANCE;
  }
}
