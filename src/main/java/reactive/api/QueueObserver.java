/*
 * Fuseable queue that is also a Reactive Streams `Subscription`.
 */
package reactive.api;

import org.reactivestreams.Subscription;

public interface QueueObserver<T> extends QueueFuseable<T>, Subscription {
}
