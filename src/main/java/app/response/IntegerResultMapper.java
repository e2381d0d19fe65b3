/*
 * Maps a Result to its data cast to Integer. Data of another type throws ClassCastException. The
 * int constructor ignores its argument.
 */
package app.response;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class IntegerResultMapper implements Function {
    public IntegerResultMapper() {}

    @Override
    public final Object apply(Object result) {
        return (Integer) ((Result) result).data;
    }

    public IntegerResultMapper(int i) {}
}
