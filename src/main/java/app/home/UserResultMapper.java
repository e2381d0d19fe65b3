package app.home;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.User;

/**
 * Returns Result.data cast to User. A null passes through, and any other type throws
 * ClassCastException.
 */
public final class UserResultMapper implements o_2 {
    @Override
    public final Object apply(Object obj) {
        Result result = (Result) obj;
        return (User) result.data;
    }
}
