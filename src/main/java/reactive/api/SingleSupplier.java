/*
 * Provides a `SingleSource` view of this source through a fusion method.
 */
package reactive.api;

import io.reactivex.rxjava3.core.SingleSource;

public interface SingleSupplier<T> {
    SingleSource<T> fuseToSingle();
}
