package app.tattoo.material;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Casts input to Result and forwards it to resultData.
 */
public final class ResultListMapper2 implements o_2 {
    @Override
    public Object apply(Object result) {
        return TattooMaterialRepository.resultData((Result) result);
    }
}
