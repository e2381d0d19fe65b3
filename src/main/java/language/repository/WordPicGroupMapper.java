/*
 * RxJava function that maps a raw Result to the word-picture groups through
 * WordPicGroupRepository.extractWordPicGroups. The int constructor ignores its argument.
 */
package language.repository;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class WordPicGroupMapper implements Function {
    public WordPicGroupMapper() {
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        return WordPicGroupRepository.extractWordPicGroups((Result) value);
    }

    public WordPicGroupMapper(int i) {
    }
}
