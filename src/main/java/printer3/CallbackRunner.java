/*
 * Wraps a ResultListener as a Runnable that reports status 4 to it whenever it runs.
 */
package printer3;

import app.callback4.ResultListener;

public final class CallbackRunner implements java.lang.Runnable {

    public final ResultListener callback;
    public CallbackRunner(ResultListener callback) {
        this.callback = callback;
    }
    @Override
    public final void run() {
        this.callback.onStatus(4);
    }
}
