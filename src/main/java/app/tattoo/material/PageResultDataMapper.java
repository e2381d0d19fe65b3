package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.PageResult;

/**
 * Delegates the cast PageResult to TattooMaterialRepository2.ensureDataList.
 */
public final class PageResultDataMapper implements o_2 {
    public PageResultDataMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository2.ensureDataList((PageResult) it);
    }

    public PageResultDataMapper(int i) {}
}
