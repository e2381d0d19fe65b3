/*
 * RxJava function that maps a raw Result to the study type groups through
 * StudyTypeGroupRepository.extractStudyTypeGroups. The int constructor ignores its argument.
 */
package language.repository;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class StudyTypeGroupMapper implements Function {
    public StudyTypeGroupMapper() {
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        return StudyTypeGroupRepository.extractStudyTypeGroups((Result) value);
    }

    public StudyTypeGroupMapper(int i) {
    }
}
