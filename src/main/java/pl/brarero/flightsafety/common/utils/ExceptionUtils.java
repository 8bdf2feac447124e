package pl.brarero.flightsafety.common.utils;

import android.util.Log;

/**
 * Logs exceptions under the name of the class they happened in.
 */
public class ExceptionUtils {

    /**
     * @param source the class, or the object, where the exception was caught
     */
    public static void log(Object source, String message, Throwable throwable) {
        Log.e(tag(source), message, throwable);
    }

    public static void log(Object source, Throwable throwable) {
        log(source, throwable.getMessage(), throwable);
    }

    private static String tag(Object source) {
        Class<?> sourceClass = source instanceof Class ? (Class<?>) source : source.getClass();
        return sourceClass.getSimpleName();
    }
}
