package app.functional;

import aq.b_2;

import com.landarix.printer.update.vm.FirmwareUpgradeViewModel;

public final class UpgradeResultConsumer implements b_2 {
    public UpgradeResultConsumer() {
    }

    public UpgradeResultConsumer(int i) {
    }

    @Override
    public final void accept(Object result, Object error) {
        // A null result or error passes both casts, so onUpgradeResult can receive nulls.
        FirmwareUpgradeViewModel.onUpgradeResult((Boolean) result, (Throwable) error);
    }
}
