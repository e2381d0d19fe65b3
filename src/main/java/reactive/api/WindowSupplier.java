/*
 * Returns the `WindowSource` that this object supplies for type `T`.
 */
package reactive.api;

import rxcore.WindowSource;

public interface WindowSupplier<T> {

    WindowSource<T> source();
}
