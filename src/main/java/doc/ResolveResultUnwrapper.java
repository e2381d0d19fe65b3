package doc;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Unwraps a Result, substituting an empty ResolveResult when data is null.
 */
public final class ResolveResultUnwrapper implements o_2 {
    public ResolveResultUnwrapper() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        return DocParseService.parseResolveResult((Result) obj);
    }
}
