/*
 * RxJava mapping function that casts a Result's data to ResolveResult with no empty fallback;
 * resolveDocument uses it.
 */
package doc;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.doc.parse.model.entity.ResolveResult;

public final class ResolveResultDataMapper implements Function {
    public ResolveResultDataMapper() {
    }

    @Override
    public final Object apply(Object result) {
        return (ResolveResult) ((Result) result).data;
    }
}
