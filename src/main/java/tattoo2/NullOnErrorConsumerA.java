/*
 * RxJava error Consumer that reports any error to the wrapped androidx Consumer as a null value.
 * The Throwable itself is not passed on, so the callback sees failure only as null.
 */
package tattoo2;


import androidx.core.util.Consumer;

public final class NullOnErrorConsumerA implements io.reactivex.rxjava3.functions.Consumer {
    public final Consumer consumer;

    public NullOnErrorConsumerA(Consumer resultCallback) {
        consumer = resultCallback;
    }

    @Override
    public final void accept(Object object) {
        Consumer resultCallback = consumer;
        Throwable th = (Throwable) object;
        resultCallback.accept(null);
    }
}
