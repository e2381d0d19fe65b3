package app.home;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Delegates to UserRepository.toLabelMap, so mapping rules live there.
 */
public final class LabelMapResultMapper implements o_2 {
    @Override
    public final Object apply(Object obj) throws Throwable {
        return UserRepository.toLabelMap((Result) obj);
    }
}
