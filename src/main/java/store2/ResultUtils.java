// The result helper the print view models call, under the name they import: wraps an API reply in the app's Result.
package store2;

import app.api4.ApiResults;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.core.Single;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static <T> Single<Result<T>> toResultSingle(Single<QuinResult<T>> single) {
        return ApiResults.toResultSingle(single);
    }
}
