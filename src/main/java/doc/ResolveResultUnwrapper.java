/*
 * RxJava mapping function that routes a Result through parseResolveResult, so null data becomes an
 * empty ResolveResult.
 */
package doc;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResolveResultUnwrapper implements Function {
    public ResolveResultUnwrapper() {
    }

    @Override
    public final Object apply(Object result) throws Throwable {
        return DocParseService.parseResolveResult((Result) result);
    }
}
