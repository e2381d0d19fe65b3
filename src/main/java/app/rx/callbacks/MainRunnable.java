/*
 * Calls MainViewModel.persistWorkshopFlag each time it runs and holds no state.
 */
package app.rx.callbacks;

import com.landarix.phomemo.vm.MainViewModel;

// Runnable helper lambda
public final class MainRunnable implements Runnable {
    @Override
    public final void run() {
        MainViewModel.persistWorkshopFlag();
    }
}
