package app.support;

/**
 * Posted to the main thread to run the registered listeners.
 */
public final class FlushTask implements Runnable {
    /**
     * Only runs the listeners; it does no thread switch of its own.
     */
    @Override
    public final void run() {
        MainThreadDispatcher.flush();
    }
}
