/*
 * Narrows `poll` so it declares no checked exception; it may still return null.
 */
package reactive.api;

import io.reactivex.rxjava3.annotations.Nullable;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    @Nullable
            T poll();
}
