/*
 * Dagger module that binds the MainThread and Executor interfaces to MainThreadImpl and
 * ThreadExecutor, which Dagger itself builds.
 */
package pl.brarero.flightsafety.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.MainThreadImpl;
import pl.brarero.flightsafety.executor.ThreadExecutor;

/**
 * Supplies the one Executor and the one MainThread that all interactors share.
 */
@Module
public class ExecutorModule {

    @Provides @Singleton
    public MainThread provideMainThread(MainThreadImpl mainThread) {
        return mainThread;
    }

    @Provides @Singleton
    public Executor provideExecutor(ThreadExecutor threadExecutor) {
        return threadExecutor;
    }
}
