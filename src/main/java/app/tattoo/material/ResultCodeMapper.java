/*
 * Serves as an RxJava mapper that casts each item to Result and returns
 * TattooMaterialRepository2.parseCategories of it, propagating any Throwable.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultCodeMapper implements Function {
    public ResultCodeMapper() {}

    @Override
    public final Object apply(Object it) throws Throwable {
        return TattooMaterialRepository2.parseCategories((Result) it);
    }

    public ResultCodeMapper(int i) {}
}
