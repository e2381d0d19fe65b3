/*
 * Raw RxJava3 Function that passes each Result to TattooMaterialRepository.resultData and returns
 * its value.
 */
package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultListMapper2 implements Function {
    @Override
    public Object apply(Object result) {
        return TattooMaterialRepository.resultData((Result) result);
    }
}
