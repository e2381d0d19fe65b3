/*
 * Returns a Result's data unchanged. uploadFiles uses it to emit the uploaded file list.
 */
package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class ListDataMapper implements Function {

    public ListDataMapper() {}

    @Override
    public final Object apply(Object unused) {
        return ((Result) unused).data;
    }

    public ListDataMapper(int i) {}
}
