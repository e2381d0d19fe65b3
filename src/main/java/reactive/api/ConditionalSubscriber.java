package reactive.api;

import rxcore.Subscriber;

public interface ConditionalSubscriber<T> extends Subscriber<T> {

    /**
     * The boolean result tells the caller whether the value was accepted.
     */
    boolean tryOnNext(T chunk);
}
