package app.selvolia.data;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Maps a Result to its data as a list, or a new empty list when data is null.
 */
public final class ResultDataMapper implements o_2 {
    public ResultDataMapper() {
    }

    public ResultDataMapper(int i) {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        return GreetingCardRepository.dataOrEmpty((Result) obj);
    }
}
