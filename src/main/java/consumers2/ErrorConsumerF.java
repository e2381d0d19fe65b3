/*
 * RxJava error handler that turns every delivered error into a null value passed to the stored
 * androidx Consumer.
 */
package consumers2;


import androidx.core.util.Consumer;

public final class ErrorConsumerF implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer consumer;

    public ErrorConsumerF(Consumer resultCallback) {
        this.consumer = resultCallback;
    }

    @Override
    public final void accept(Object obj) {
        Consumer resultCallback = this.consumer;
        Throwable throwable = (Throwable) obj;
        resultCallback.accept(null);
    }
}
