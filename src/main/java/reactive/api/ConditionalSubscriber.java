/*
 * Subscriber that can also be offered an item and return a boolean outcome.
 */
package reactive.api;

import org.reactivestreams.Subscriber;

public interface ConditionalSubscriber<T> extends Subscriber<T> {

    boolean tryOnNext(T chunk);
}
