/*
 * Serves as an RxJava mapper that casts each item to Result and returns its String data when code
 * is 0, otherwise null.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultStringMapper implements Function {
    public ResultStringMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.extractStringSafe((Result) it);
    }

    public ResultStringMapper(int i) {}
}
