package reactive.api;

import rxcore.Flowable;

public interface FlowableSupplier<T> {

    /**
     * Single abstract method, so the interface can be given as a lambda.
     */
    Flowable<T> fuseToFlowable();
}
