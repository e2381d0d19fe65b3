/*
 * Delegates to QuestionRepository.extractQuestions, so null data becomes an empty list instead of
 * failing the stream.
 */
package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class ListResultMapper implements Function {

    public ListResultMapper() {}

    @Override
    public final Object apply(Object unused) throws Throwable {
        return QuestionRepository.extractQuestions((Result) unused);
    }

    public ListResultMapper(int i) {}
}
