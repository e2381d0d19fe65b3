package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import aq.o_2;

public final class ListResultMapper implements o_2 {

    public ListResultMapper() {}

    /**
     * Expects a Result. Null data becomes an empty list.
     */
    @Override
    public final Object apply(Object unused) throws Throwable {
        return QuestionRepository.extractQuestions((Result) unused);
    }

    public ListResultMapper(int i) {}
}
