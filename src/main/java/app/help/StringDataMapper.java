/*
 * Casts a Result's data to String. fetchText uses it, and data that is not a String fails the
 * stream.
 */
package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class StringDataMapper implements Function {

    public StringDataMapper() {}

    @Override
    public final Object apply(Object unused) {
        return (String) ((Result) unused).data;
    }

    public StringDataMapper(int i) {}
}
