/*
 * RxJava Consumer that casts what it receives to Throwable and passes it to
 * NormalPrintViewModel.ignoreError, suitable as an error callback.
 */
package material.print.functions;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.education.enlightenment.vm.NormalPrintViewModel;

public final /* synthetic */ class PrintErrorConsumer implements Consumer {
    public /* synthetic */ PrintErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
        NormalPrintViewModel.ignoreError((Throwable) error);
    }
}
