package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Casts to Result and yields its data (the collect answer).
 */
public final class CollectResultMapper implements Function {
    public CollectResultMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.resultData((Result) it);
    }

    public CollectResultMapper(int i) {}
}
