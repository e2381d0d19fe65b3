/*
 * RxJava Function that casts its input to Result and its data to BUserResult.
 * AccountRepository.registerWithCode maps with it, and input of any other type throws
 * ClassCastException.
 */
package account;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.BUserResult;

public final class UserResultMapper implements Function {
    public UserResultMapper() {}

    public UserResultMapper(int i) {}

    @Override
    public final Object apply(Object object) { return (BUserResult) ((Result) object).data; }
}
