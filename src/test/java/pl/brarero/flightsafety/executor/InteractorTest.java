package pl.brarero.flightsafety.executor;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.brarero.flightsafety.domain.common.Environment;
import pl.brarero.flightsafety.executor.common.GetEnvironmentInteractor;
import pl.brarero.flightsafety.executor.common.impl.GetEnvironmentInteractorImpl;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.CommonRestAPI;
import pl.brarero.flightsafety.stub.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An interactor runs its request on the executor's thread and hands success and failure to its
 * callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractorTest {

    private Environment environment;
    private boolean failed;
    private boolean calledOnMainThread;

    private final GetEnvironmentInteractor.Callback callback = new GetEnvironmentInteractor.Callback() {
        @Override
        public void onGetEnvironmentSuccess(Environment result) {
            // Posted work runs during idle() on the thread that owns the main looper, which under
            // Robolectric is the test thread.
            calledOnMainThread = Looper.getMainLooper().isCurrentThread();
            environment = result;
        }

        @Override
        public void onFailure() {
            calledOnMainThread = Looper.getMainLooper().isCurrentThread();
            failed = true;
        }
    };

    @Test
    public void successAndFailureReachTheCallbackOnTheMainThread() throws InterruptedException {
        BackendStandIn.startOnce();
        GetEnvironmentInteractor interactor = new GetEnvironmentInteractorImpl(new ThreadExecutor(), new MainThreadImpl(),
                RestServiceGenerator.createService(CommonRestAPI.class));

        interactor.execute("tok-anna-demo", callback);
        // There is no timeout: if the callback never comes, this loop spins forever.
        while (environment == null) {
            idleMainLooper();
        }
        assertEquals("https://webdav.flight.example/safety/", environment.getWebDAV());
        assertTrue(calledOnMainThread);

        // Reset so the next check proves that onFailure itself ran on the main thread.
        calledOnMainThread = false;
        interactor.execute("no-such-session", callback);
        while (!failed) {
            idleMainLooper();
        }
        assertTrue(calledOnMainThread);
    }

    private void idleMainLooper() throws InterruptedException {
        // The sleep lets the worker thread finish and post before idle() runs what was posted.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
