/*
 * RxJava Function that casts a Result's data to String; both constructors build the same stateless
 * mapper.
 */
package app.printer.derive;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class StringResultMapper implements Function {

    public StringResultMapper() {
    }

    public StringResultMapper(int unused) {
    }

    @Override
    public final Object apply(Object t) {
        return (String) ((Result) t).data;
    }
}
