/*
 * Provides a `Flowable` view of this source through a fusion method.
 */
package reactive.api;

import io.reactivex.rxjava3.core.Flowable;

public interface FlowableSupplier<T> {

    Flowable<T> fuseToFlowable();
}
