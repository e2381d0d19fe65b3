package language.repository;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Turns a Result into its word picture groups through WordPicGroupRepository.extractWordPicGroups.
 */
public final class WordPicGroupMapper implements o_2 {
    public WordPicGroupMapper() {
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        return WordPicGroupRepository.extractWordPicGroups((Result) value);
    }

    /**
     * The int argument is ignored.
     */
    public WordPicGroupMapper(int i) {
    }
}
