package reactive.api;

import org.reactivestreams.Processor;

/**
 * Provides a {@link Processor} instance via {@link #source()}.
 *
 * @param <T> the element type of the processor
 */
public interface ProcessorSupplier<T> {

    /**
     * Single abstract method, so the interface can be given as a lambda.
     */
    Processor<T, T> source();

}
