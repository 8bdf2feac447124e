/*
 * Wraps an Android Handler bound explicitly to the main looper, so post queues each Runnable to
 * run later on the UI thread whichever thread calls it.
 */
package pl.brarero.flightsafety.executor;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;

/**
 * Posts to the main looper of the application.
 */
public class MainThreadImpl implements MainThread {

    private Handler handler;

    @Inject
    public MainThreadImpl() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
