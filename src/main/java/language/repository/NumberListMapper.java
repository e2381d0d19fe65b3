/*
 * RxJava function that maps a raw Result to the number list through
 * NumberRepository.extractNumbers. The int constructor ignores its argument.
 */
package language.repository;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class NumberListMapper implements Function {
    public NumberListMapper() {
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        return NumberRepository.extractNumbers((Result) value);
    }

    public NumberListMapper(int i) {
    }
}
