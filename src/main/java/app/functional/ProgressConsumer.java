package app.functional;

import aq.g_2;

import com.landarix.printer.update.vm.FirmwareUpgradeViewModel;

public final class ProgressConsumer implements g_2 {
    public ProgressConsumer() {
    }

    public ProgressConsumer(int i) {
    }

    @Override
    public final void accept(Object progress) {
        // The input must be a Float or null, or the cast throws ClassCastException.
        FirmwareUpgradeViewModel.onProgress((Float) progress);
    }
}
