/*
 * RxJava `Consumer` that casts each emitted value to `Float` and hands it to
 * `FirmwareUpgradeViewModel.ignoreProgressUpdate`; a value of another type throws
 * `ClassCastException`.
 */
package app.functional;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.printer.update.vm.FirmwareUpgradeViewModel;

public final class ProgressConsumer implements Consumer {
    public ProgressConsumer() {
    }

    public ProgressConsumer(int i) {
    }

    @Override
    public final void accept(Object progress) throws Throwable {
        FirmwareUpgradeViewModel.ignoreProgressUpdate((Float) progress);
    }
}
