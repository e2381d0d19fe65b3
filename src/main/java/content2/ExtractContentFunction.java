/*
 * Unwraps a Result to its data. RxJava 3 rejects a null mapping result, so a Result with null data
 * turns into an error downstream.
 */
package content2;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.community.model.entity.Content;

public final class ExtractContentFunction implements Function<Result<Content>, Content> {
    public ExtractContentFunction() {
    }

    @Override
    public Content apply(Result<Content> it) {
        return it.data;
    }
}
