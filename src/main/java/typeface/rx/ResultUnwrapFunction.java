/*
 * Rx mapping function that turns a `Result` into its list by calling
 * `TypefaceRepository.extractList`. The int constructor ignores its argument.
 */
package typeface.rx;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultUnwrapFunction implements Function {

    public ResultUnwrapFunction() {
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        // The raw `Function` hands in `Object`, so a non-`Result` input throws
        // `ClassCastException`.
        return TypefaceRepository.extractList((Result) value);
    }

    public ResultUnwrapFunction(int i) {
    }
}
