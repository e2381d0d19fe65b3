/*
 * Fuseable queue that can also be disposed as a `Disposable`.
 */
package reactive.api;

import io.reactivex.disposables.Disposable;

public interface DisposableQueue<T> extends QueueFuseable<T>, Disposable {
}
