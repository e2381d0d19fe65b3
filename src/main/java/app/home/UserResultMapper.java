/*
 * Casts the incoming Result and returns its data as the User for fetchUser's Single; other payload
 * types throw ClassCastException.
 */
package app.home;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.User;

public final class UserResultMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        Result result = (Result) obj;
        return (User) result.data;
    }
}
