package language.repository;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Turns a Result into its number list through NumberRepository.extractNumbers.
 */
public final class NumberListMapper implements o_2 {
    public NumberListMapper() {
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        return NumberRepository.extractNumbers((Result) value);
    }

    /**
     * The int argument is ignored.
     */
    public NumberListMapper(int i) {
    }
}
