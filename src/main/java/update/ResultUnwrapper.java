package update;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

import java.util.List;

/**
 * Unwraps a Result into its list, or null when the code is non-zero.
 */
public final class ResultUnwrapper implements o_2 {
    @Override
    public final Object apply(Object object) throws Throwable {
        List list = UpdateRepository.extractList((Result) object);
        return list;
    }
}
