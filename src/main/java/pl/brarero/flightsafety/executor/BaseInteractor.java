package pl.brarero.flightsafety.executor;

/**
 * Base of every interactor: the work runs through executor and the results go back through
 * mainThread.
 */
public abstract class BaseInteractor implements Interactor {

    protected Executor executor;
    protected MainThread mainThread;

    public BaseInteractor(Executor executor, MainThread mainThread) {
        this.executor = executor;
        this.mainThread = mainThread;
    }
}
