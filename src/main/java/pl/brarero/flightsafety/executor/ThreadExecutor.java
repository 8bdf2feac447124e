/*
 * Submits each interactor to a fixed pool of worker threads, wrapping it in a Runnable so that its
 * run method executes away from the calling thread.
 */
package pl.brarero.flightsafety.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Runs every interactor on a small pool of background threads.
 */
public class ThreadExecutor implements Executor {

    /**
     * With three interactors still running, a fourth one waits in the pool's queue until one of
     * the three threads is free.
     */
    private static final int POOL_SIZE = 3;

    private ExecutorService executorService;

    @Inject
    public ThreadExecutor() {
        executorService = Executors.newFixedThreadPool(POOL_SIZE);
    }

    @Override
    public void run(final Interactor interactor) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                interactor.run();
            }
        });
    }
}
