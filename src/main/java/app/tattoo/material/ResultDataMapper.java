package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Delegates the cast Result to TattooMaterialRepository2.toPageRecords.
 */
public final class ResultDataMapper implements o_2 {
    public ResultDataMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository2.toPageRecords((Result) it);
    }

    public ResultDataMapper(int i) {}
}
