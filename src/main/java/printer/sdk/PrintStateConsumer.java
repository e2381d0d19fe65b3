/*
 * An ObservableOnSubscribe whose subscribe passes each subscriber's emitter to
 * PrintSDKInitializer.loadLocalModelsBody, so that method makes the emissions.
 */
package printer.sdk;

import com.landarix.printer.PrintSDKInitializer;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class PrintStateConsumer implements ObservableOnSubscribe {

    public PrintStateConsumer() {
    }

    @Override
    public final void subscribe(ObservableEmitter state) {
        PrintSDKInitializer.loadLocalModelsBody(state);
    }

    public PrintStateConsumer(int i) {
    }
}
