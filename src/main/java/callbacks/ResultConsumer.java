/*
 * Supplies an RxJava consumer that discards every QuinResult it receives; neither constructor does
 * anything.
 */
package callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.basiclib.api.quin.QuinResult;

public final class ResultConsumer implements Consumer<QuinResult> {
    public ResultConsumer() {
    }

    public ResultConsumer(int i) {
    }

    @Override
    public final void accept(QuinResult result) {
        // The result is not used.
    }
}
