/*
 * RxJava function that maps a raw Result to the letter list through
 * LetterRepository.extractLetters. The int constructor ignores its argument.
 */
package language.repository;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class LetterListMapper implements Function {
    public LetterListMapper() {
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        return LetterRepository.extractLetters((Result) value);
    }

    public LetterListMapper(int i) {
    }
}
