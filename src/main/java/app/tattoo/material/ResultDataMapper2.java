/*
 * Raw RxJava3 Function that casts each input to Result and returns
 * TattooMaterialRepository.readStringSafe of it; other input types throw ClassCastException.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultDataMapper2 implements Function {
    @Override
    public Object apply(Object result) {
        return TattooMaterialRepository.readStringSafe((Result) result);
    }

    public ResultDataMapper2() {}

    public ResultDataMapper2(int i) {}
}
