/*
 * A Runnable adapter whose run method simply calls Hooks.onStartup.
 */
package app.ui.hooks;

public final class StartupRunnable implements Runnable {

    @Override
    public void run() {
        Hooks.onStartup();
    }
}
