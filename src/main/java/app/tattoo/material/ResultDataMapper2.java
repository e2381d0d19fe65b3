package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Casts input to Result; any other type throws ClassCastException.
 */
public final class ResultDataMapper2 implements o_2 {
    @Override
    public Object apply(Object result) {
        return TattooMaterialRepository.extractStringChecked((Result) result);
    }
}
