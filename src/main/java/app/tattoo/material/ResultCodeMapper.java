package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Delegates the cast Result to TattooMaterialRepository2.toCategoryList.
 */
public final class ResultCodeMapper implements o_2 {
    public ResultCodeMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository2.toCategoryList((Result) it);
    }

    public ResultCodeMapper(int i) {}
}
