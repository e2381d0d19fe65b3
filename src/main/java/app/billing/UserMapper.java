/*
 * Unwraps a Result into its User data for map in getCurrentUser; input that is not a Result fails
 * the cast with ClassCastException.
 */
package app.billing;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.User;

public final class UserMapper implements Function {
    @Override
    public final User apply(Object obj) {
        Result result = (Result)obj;
        User user = (User) result.data;
        return user;
    }
}
