/*
 * Provides an `Observable` view of this source through a fusion method.
 */
package reactive.api;

import io.reactivex.rxjava3.core.Observable;

public interface ObservableSupplier<T> {

    Observable<T> fuseToObservable();
}
