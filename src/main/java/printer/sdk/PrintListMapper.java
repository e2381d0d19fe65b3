package printer.sdk;

import com.landarix.printer.PrintSDKInitializer;

import java.util.List;

import reactive.RxFunction;

public final class PrintListMapper implements RxFunction {

    public PrintListMapper() {
    }

    @Override
    public final Object apply(Object bindings) {
        // The input must be a List; anything else throws ClassCastException.
        return PrintSDKInitializer.wrapPrinterBindings((List) bindings);
    }

    public PrintListMapper(int i) {
    }
}
