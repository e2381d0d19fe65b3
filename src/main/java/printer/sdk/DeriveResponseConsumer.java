package printer.sdk;

import reactive.Consumer2;

import com.landarix.printer.PrintSDKInitializer;
import com.landarix.printer.connect.model.entity.DeriveResponse;

public final class DeriveResponseConsumer implements Consumer2 {

    public DeriveResponseConsumer() {
    }

    @Override
    public final void accept(Object response) {
        // The value must be a DeriveResponse or null; any other type throws ClassCastException.
        PrintSDKInitializer.handleDeriveResponse((DeriveResponse) response);
    }

    public DeriveResponseConsumer(int i) {
    }
}
