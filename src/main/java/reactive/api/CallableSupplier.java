package reactive.api;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} whose {@link #call()} declares no checked exception.
 * @param <T> the result type
 */
public interface CallableSupplier<T> extends Callable<T> {
    /**
     * Narrowing the throws clause lets callers invoke call() without a try block.
     */
    @Override
    T call();
}
