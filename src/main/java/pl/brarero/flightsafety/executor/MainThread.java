package pl.brarero.flightsafety.executor;

/**
 * Hands a Runnable to the UI thread, so interactors can report their results there.
 */
public interface MainThread {
    void post(Runnable runnable);
}
