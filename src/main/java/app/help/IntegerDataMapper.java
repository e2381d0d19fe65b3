/*
 * Casts a Result's data to Integer. A non-Integer value throws a ClassCastException, which fails
 * the stream.
 */
package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class IntegerDataMapper implements Function {

    public IntegerDataMapper() {}

    @Override
    public final Object apply(Object unused) {
        return (Integer) ((Result) unused).data;
    }

    public IntegerDataMapper(int i) {}
}
