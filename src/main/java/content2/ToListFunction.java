/*
 * Unwraps a Result to its group list, returning a new empty list when the data is null so RxJava
 * never receives a null mapping result.
 */
package content2;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.community.model.entity.ContentGroup;

import java.util.ArrayList;
import java.util.List;

public final class ToListFunction implements Function<Result<List<ContentGroup>>, List<ContentGroup>> {
    public ToListFunction() {
    }

    @Override
    public List<ContentGroup> apply(Result<List<ContentGroup>> result) throws Throwable {
        return result.data == null ? new ArrayList() : (List) result.data;
    }
}
