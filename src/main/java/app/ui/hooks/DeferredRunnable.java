/*
 * A Runnable adapter that forwards each run call to Hooks.onDeferred.
 */
package app.ui.hooks;

public final class DeferredRunnable implements Runnable {

    @Override
    public void run() {
        Hooks.onDeferred();
    }
}
