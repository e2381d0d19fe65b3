/*
 * On every IntervalTimer tick, asks the captured MainViewModel to load country pages for the name
 * fixed at construction; the tick's Long value is ignored.
 */
package app.rx.callbacks;

import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.phomemo.vm.MainViewModel;

// TickListener lambda
// Handles: IntervalTimer.TickListener callback
public final class MainNameCallback implements IntervalTimer.TickListener {
    public final MainViewModel viewModel;
    public final String name;
    public MainNameCallback(MainViewModel viewModel, String name) {
        this.viewModel = viewModel;
        this.name = name;
    }
    @Override
    public final void onTick(Long field_one) {
        viewModel.loadCountryPages(name);
    }
}
