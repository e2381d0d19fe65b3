/*
 * An RxJava error consumer that casts what it receives to Throwable and hands it to
 * PrintSDKInitializer.handleDeriveError.
 */
package printer.sdk;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.printer.PrintSDKInitializer;

public final class PrintErrorConsumer implements Consumer {

    public PrintErrorConsumer() {
    }

    @Override
    public final void accept(Object e) {
        PrintSDKInitializer.handleDeriveError((Throwable) e);
    }

    public PrintErrorConsumer(int i) {
    }
}
