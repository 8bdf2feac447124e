package pl.brarero.flightsafety.common;

/**
 * Receives the progress of a long task, e.g. the bytes of a file saved so far.
 */
public interface Progressable<T> {
    void notifyProgress(T... values);
}
