/*
 * Maps a Result to its data cast to String. Data of another type throws ClassCastException. The
 * int constructor ignores its argument.
 */
package app.response;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class StringResultMapper implements Function {
    public StringResultMapper() {}

    @Override
    public final Object apply(Object result) {
        return (String) ((Result) result).data;
    }

    public StringResultMapper(int i) {}
}
