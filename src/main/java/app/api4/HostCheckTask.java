/*
 * Runs ApiManager.checkHost once the thread started by checkHostInBackground begins.
 */
package app.api4;

public final class HostCheckTask implements Runnable {
    @Override
    public final void run() {
        ApiManager.checkHost();
    }
}
