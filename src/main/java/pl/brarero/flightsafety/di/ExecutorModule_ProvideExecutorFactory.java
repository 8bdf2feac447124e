/*
 * Dagger factory that takes a ThreadExecutor from its provider and passes it through
 * ExecutorModule.provideExecutor to supply the Executor. get() rejects a null result, while the
 * static proxy calls the module directly without that check.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.ThreadExecutor;

public final class ExecutorModule_ProvideExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Both arguments are checked only by asserts, which run only when assertions are enabled.
   */
  public ExecutorModule_ProvideExecutorFactory(
      ExecutorModule module, Provider<ThreadExecutor> threadExecutorProvider) {
    assert module != null;
    this.module = module;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public Executor get() {
    // This factory caches nothing: each call asks the provider for a ThreadExecutor again, so
    // sharing depends on the provider and on the scope the component applies.
    return Preconditions.checkNotNull(
        module.provideExecutor(threadExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Executor> create(
      ExecutorModule module, Provider<ThreadExecutor> threadExecutorProvider) {
    return new ExecutorModule_ProvideExecutorFactory(module, threadExecutorProvider);
  }

  /** Proxies {@link ExecutorModule#provideExecutor(ThreadExecutor)}. */
  public static Executor proxyProvideExecutor(
      ExecutorModule instance, ThreadExecutor threadExecutor) {
    return instance.provideExecutor(threadExecutor);
  }
}
