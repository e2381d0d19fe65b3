/*
 * Adapts the static MainActivity.emptyHandler call to the Runnable interface.
 */
package app.main.adapters;

import com.landarix.phomemo.view.activity.MainActivity;

final class MainActivityStartRunnable implements Runnable {
    @Override
    public final void run() {
        MainActivity.emptyHandler();
    }
}
