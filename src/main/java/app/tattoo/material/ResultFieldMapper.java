package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Delegates the cast Result to TattooMaterialRepository2.toList.
 */
public final class ResultFieldMapper implements o_2 {
    public ResultFieldMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository2.toList((Result) it);
    }

    public ResultFieldMapper(int i) {}
}
