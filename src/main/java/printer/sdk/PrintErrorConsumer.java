package printer.sdk;

import reactive.Consumer2;

import com.landarix.printer.PrintSDKInitializer;

public final class PrintErrorConsumer implements Consumer2 {

    public PrintErrorConsumer() {
    }

    @Override
    public final void accept(Object e) {
        // Only Throwable values are accepted; other types throw ClassCastException.
        PrintSDKInitializer.handleDeriveError((Throwable) e);
    }

    public PrintErrorConsumer(int i) {
    }
}
