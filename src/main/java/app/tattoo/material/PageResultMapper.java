/*
 * Serves as an RxJava mapper that casts each item to PageResult and passes it through
 * TattooMaterialRepository.pageResultIdentity unchanged.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.PageResult;

public final class PageResultMapper implements Function {
    public PageResultMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.pageResultIdentity((PageResult) it);
    }

    public PageResultMapper(int i) {}
}
