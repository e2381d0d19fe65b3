package language.repository;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Turns a Result into its letter list through LetterRepository.extractLetters.
 */
public final class LetterListMapper implements o_2 {
    public LetterListMapper() {
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        return LetterRepository.extractLetters((Result) value);
    }

    /**
     * The int argument is ignored.
     */
    public LetterListMapper(int i) {
    }
}
