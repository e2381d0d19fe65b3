package printer.sdk;

import com.landarix.printer.PrintSDKInitializer;

import emitter.EmitterCallback;
import emitter.EventEmitter;

public final class PrintStateConsumer implements EmitterCallback {

    public PrintStateConsumer() {
    }

    @Override
    public final void accept(EventEmitter state) {
        PrintSDKInitializer.convertLocalModels(state);
    }

    /**
     * The int argument is ignored; this builds the same consumer as the no-arg constructor.
     */
    public PrintStateConsumer(int i) {
    }
}
