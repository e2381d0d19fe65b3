/*
 * Maps a Result to its data cast to User. Data of any other type throws ClassCastException. The
 * int constructor ignores its argument.
 */
package app.response;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.User;

public final class UserResultMapper implements Function {
    public UserResultMapper() {}

    @Override
    public final Object apply(Object result) {
        return (User) ((Result) result).data;
    }

    public UserResultMapper(int i) {}
}
