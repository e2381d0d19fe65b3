/*
 * Returns a Result's data unchanged. fetchManual relies on it to emit the product manual.
 */
package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class ManualMapper implements Function {

    public ManualMapper() {}

    @Override
    public final Object apply(Object unused) {
        return ((Result) unused).data;
    }

    public ManualMapper(int i) {}
}
