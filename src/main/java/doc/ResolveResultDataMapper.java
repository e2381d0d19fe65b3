package doc;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.doc.parse.model.entity.ResolveResult;

/**
 * Casts Result data to ResolveResult; unlike ResolveResultUnwrapper, null stays null.
 */
public final class ResolveResultDataMapper implements o_2 {
    public ResolveResultDataMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return (ResolveResult) ((Result) obj).data;
    }
}
