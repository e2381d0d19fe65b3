/*
 * Returns an upstream `Publisher` as a raw type with no element type.
 */
package reactive.api;

import org.reactivestreams.Publisher;

public interface GraphSupplier {

    Publisher source();
}
