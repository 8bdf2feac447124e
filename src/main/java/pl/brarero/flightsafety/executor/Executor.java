package pl.brarero.flightsafety.executor;

/**
 * Runs interactors away from the main thread.
 */
public interface Executor {
    void run(Interactor interactor);
}
