package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.api.quin.QuinResult;

/**
 * Casts to QuinResult and forwards it to extractPageRecordsQuin.
 */
public final class QuinResultDataMapper implements Function {
    @Override
    public Object apply(Object quinResult) {
        return TattooMaterialRepository.extractPageRecordsQuin((QuinResult) quinResult);
    }
}
