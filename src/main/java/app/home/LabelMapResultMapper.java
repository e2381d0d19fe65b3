/*
 * Adapts a Result emitted in an Rx chain into a code-to-value map through
 * UserRepository.toLabelMap.
 */
package app.home;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class LabelMapResultMapper implements Function {
    @Override
    public final Object apply(Object result) throws Throwable {
        return UserRepository.toLabelMap((Result) result);
    }
}
