package app.rx.callbacks;

// No-op lambda paired with Runnable
public final class NoOpRunnable implements Runnable {
    /**
     * Running this has no effect, however many times it is called.
     */
    @Override
    public final void run() {
    }
}
