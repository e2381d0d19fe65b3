/*
 * Returns the `OptionalSource` that this object supplies for type `T`.
 */
package reactive.api;

import rxcore.OptionalSource;

public interface OptionalSupplier<T> {

    OptionalSource<T> source();
}
