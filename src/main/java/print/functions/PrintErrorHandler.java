/*
 * RxJava error consumer that casts each item to Throwable and hands it to PrintViewModel's static
 * error reporter.
 */
package print.functions;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.printer.print.vm.PrintViewModel;

public final class PrintErrorHandler implements Consumer {
    @Override
    public final void accept(Object p0) {
        PrintViewModel.reportCollectImageError((Throwable) p0);
    }
}
