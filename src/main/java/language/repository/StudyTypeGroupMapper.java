package language.repository;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Turns a Result into its study type groups through
 * StudyTypeGroupRepository.extractStudyTypeGroups.
 */
public final class StudyTypeGroupMapper implements o_2 {
    public StudyTypeGroupMapper() {
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        return StudyTypeGroupRepository.extractStudyTypeGroups((Result) value);
    }

    /**
     * The int argument is ignored.
     */
    public StudyTypeGroupMapper(int i) {
    }
}
