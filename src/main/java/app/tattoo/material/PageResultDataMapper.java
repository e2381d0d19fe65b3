/*
 * Serves as an RxJava mapper that casts each item to PageResult and returns what
 * TattooMaterialRepository2.ensureNonNullData yields, letting any Throwable propagate.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.PageResult;

public final class PageResultDataMapper implements Function {
    public PageResultDataMapper() {}

    @Override
    public final Object apply(Object it) throws Throwable {
        return TattooMaterialRepository2.ensureNonNullData((PageResult) it);
    }

    public PageResultDataMapper(int i) {}
}
