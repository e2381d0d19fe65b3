/*
 * Raw RxJava3 Function wrapping TattooMaterialRepository.unwrapPage for use in a map step; an
 * input that is not a QuinResult throws ClassCastException.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.api.quin.QuinResult;

/**
 * Casts to QuinResult and forwards it to unwrapPage.
 */
public final class QuinResultDataMapper implements Function {
    @Override
    public Object apply(Object quinResult) {
        return TattooMaterialRepository.unwrapPage((QuinResult) quinResult);
    }

    public QuinResultDataMapper() {}

    public QuinResultDataMapper(int i) {}
}
