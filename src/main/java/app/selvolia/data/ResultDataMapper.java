/*
 * Rx mapping function that turns a Result into its data list through
 * GreetingCardRepository.dataOrEmpty, giving an empty list when the data is null.
 */
package app.selvolia.data;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultDataMapper implements Function {
    public ResultDataMapper() {
    }

    public ResultDataMapper(int i) {
    }

    @Override
    public final Object apply(Object result) throws Throwable {
        return GreetingCardRepository.dataOrEmpty((Result) result);
    }
}
