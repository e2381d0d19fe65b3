/*
 * Unwraps a Result's data as a Long; any other payload type throws ClassCastException.
 */
package app.home;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class LongResultMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        Result result = (Result) obj;
        return (Long) result.data;
    }
}
