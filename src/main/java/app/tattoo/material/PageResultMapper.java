package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.PageResult;

/**
 * Passes the PageResult through pageResultIdentity, so the value comes back unchanged.
 */
public final class PageResultMapper implements o_2 {
    public PageResultMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.pageResultIdentity((PageResult) it);
    }

    public PageResultMapper(int i) {}
}
