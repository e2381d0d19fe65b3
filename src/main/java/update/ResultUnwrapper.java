package update;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Unwraps a Result into its list, or an empty list when the code is non-zero (RxJava 3 rejects a
 * null from map).
 */
public final class ResultUnwrapper implements Function {
    @Override
    public final Object apply(Object object) throws Throwable {
        List list = UpdateRepository.extractList((Result) object);
        return list != null ? list : new ArrayList<>();
    }
}
