/*
 * Adapts the static MainActivity.showConnectFailedToast call to the Runnable interface.
 */
package app.main.adapters;

import com.landarix.phomemo.view.activity.MainActivity;

final class MainActivityStopRunnable implements Runnable {
    @Override
    public final void run() {
        MainActivity.showConnectFailedToast();
    }
}
