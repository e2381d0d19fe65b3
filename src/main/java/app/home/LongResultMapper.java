package app.home;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Returns Result.data cast to Long. A null passes through, and any other type throws
 * ClassCastException.
 */
public final class LongResultMapper implements o_2 {
    @Override
    public final Object apply(Object obj) {
        Result result = (Result) obj;
        return (Long) result.data;
    }
}
