package app.functional;

import io.reactivex.rxjava3.functions.BiConsumer;

import com.landarix.printer.update.vm.FirmwareUpgradeViewModel;

public final class UpgradeResultConsumer implements BiConsumer {
    public UpgradeResultConsumer() {
    }

    public UpgradeResultConsumer(int i) {
    }

    @Override
    public final void accept(Object result, Object error) throws Throwable {
        // A null result or error passes both casts, so markUploadBindingNeeded can receive nulls.
        FirmwareUpgradeViewModel.markUploadBindingNeeded((Boolean) result, (Throwable) error);
    }
}
