/*
 * Rx Function that wraps a received Throwable in a Single that fails with it, so the error keeps
 * propagating downstream.
 */
package callbacks3;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Function;

// Maps the upstream error through Single.p0.
public final class ThrowableToResultMapper implements Function {
    @Override
    public final Object apply(Object throwable) {
        return Single.error((Throwable) throwable);
    }
}
