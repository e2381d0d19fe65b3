/*
 * An RxJava mapping function that casts each item to a List and replaces it with
 * PrintSDKInitializer.wrapBindings' result for that list.
 */
package printer.sdk;

import com.landarix.printer.PrintSDKInitializer;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

public final class PrintListMapper implements Function {

    public PrintListMapper() {
    }

    @Override
    public final Object apply(Object bindings) {
        return PrintSDKInitializer.wrapBindings((List) bindings);
    }

    public PrintListMapper(int i) {
    }
}
