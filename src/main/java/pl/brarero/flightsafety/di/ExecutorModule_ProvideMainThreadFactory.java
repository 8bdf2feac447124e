/*
 * Supplies MainThread objects to the dependency graph: get() takes a MainThreadImpl from the
 * injected provider, passes it through ExecutorModule.provideMainThread and rejects a null result.
 * create() builds the factory, and the static proxy calls the module method directly, without the
 * null check.
 */
package pl.brarero.flightsafety.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.MainThreadImpl;

public final class ExecutorModule_ProvideMainThreadFactory implements Factory<MainThread> {
  private final ExecutorModule module;

  private final Provider<MainThreadImpl> mainThreadProvider;

  public ExecutorModule_ProvideMainThreadFactory(
      ExecutorModule module, Provider<MainThreadImpl> mainThreadProvider) {
    // These asserts run only when assertions are enabled. With them off, a null argument is stored
    // and fails later, as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
  }

  @Override
  public MainThread get() {
    return Preconditions.checkNotNull(
        module.provideMainThread(mainThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainThread> create(
      ExecutorModule module, Provider<MainThreadImpl> mainThreadProvider) {
    return new ExecutorModule_ProvideMainThreadFactory(module, mainThreadProvider);
  }

  /** Proxies {@link ExecutorModule#provideMainThread(MainThreadImpl)}. */
  public static MainThread proxyProvideMainThread(
      ExecutorModule instance, MainThreadImpl mainThread) {
    return instance.provideMainThread(mainThread);
  }
}
