package app.response;

import functions.RxFunction;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.User;

public final class UserResultMapper implements RxFunction {
    public UserResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        // A payload that is not a User throws ClassCastException.
        return (User) ((Result) obj).data;
    }

    /**
     * The int argument is ignored, so both constructors behave the same.
     */
    public UserResultMapper(int i) {}
}
