/*
 * Performs the same cast as UserResultMapper, from Result data to BUserResult, and is used by
 * CreditRepository.bindAccount. A null from apply fails the RxJava map.
 */
package account;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.login.model.entity.BUserResult;

public final class UserResultMapperB implements Function {
    public UserResultMapperB() {}

    public UserResultMapperB(int i) {}

    @Override
    public final Object apply(Object object) { return (BUserResult) ((Result) object).data; }
}
