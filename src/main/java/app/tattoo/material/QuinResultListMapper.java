/*
 * Raw RxJava3 Function wrapping TattooMaterialRepository.unwrapRecords for a map step; an input
 * that is not a QuinResult throws ClassCastException.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.api.quin.QuinResult;

/**
 * Casts to QuinResult and forwards it to unwrapRecords.
 */
public final class QuinResultListMapper implements Function {
    @Override
    public Object apply(Object quinResult) {
        return TattooMaterialRepository.unwrapRecords((QuinResult) quinResult);
    }

    public QuinResultListMapper() {}

    public QuinResultListMapper(int i) {}
}
