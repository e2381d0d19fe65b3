package app.main.adapters;

import androidx.lifecycle.N_2;

import com.landarix.phomemo.view.activity.MainActivity;

/**
 * Forwards each printer status value to MainActivity.refreshPrinterStatus.
 */
final class MainActivityIntegerObserver implements N_2<Integer> {
    @Override
    public final void a(Integer status) {
        MainActivity.refreshPrinterStatus(status);
    }
}
