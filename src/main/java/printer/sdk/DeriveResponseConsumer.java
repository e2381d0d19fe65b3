/*
 * An RxJava consumer that casts each received item to DeriveResponse and passes it to
 * PrintSDKInitializer.handleDeriveResponse; any other type throws ClassCastException.
 */
package printer.sdk;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.printer.PrintSDKInitializer;
import com.landarix.printer.connect.model.entity.DeriveResponse;

public final class DeriveResponseConsumer implements Consumer {

    public DeriveResponseConsumer() {
    }

    @Override
    public final void accept(Object response) throws Throwable {
        PrintSDKInitializer.handleDeriveResponse((DeriveResponse) response);
    }

    public DeriveResponseConsumer(int i) {
    }
}
