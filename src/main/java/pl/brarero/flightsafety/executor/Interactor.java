package pl.brarero.flightsafety.executor;

/**
 * A unit of background work. The Executor calls run on one of its worker threads.
 */
public interface Interactor {
    void run();
}
