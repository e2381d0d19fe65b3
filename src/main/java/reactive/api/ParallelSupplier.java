package reactive.api;

import rxcore.ParallelSource;

/**
 * Provides a {@link ParallelSource} instance via {@link #source()}.
 *
 * @param <T> the value type of the flow
 */
public interface ParallelSupplier<T> {
    /**
     * Single abstract method, so the interface can be given as a lambda.
     */
    ParallelSource<T> source();
}
