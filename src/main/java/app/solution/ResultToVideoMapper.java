/*
 * RxJava Function that returns Result.data cast to SolutionVideo; a non-Result input or data of
 * another type throws ClassCastException.
 */
package app.solution;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.printer.event.model.entity.SolutionVideo;

public final class ResultToVideoMapper implements Function {
    public ResultToVideoMapper() {}

    @Override
    public final Object apply(Object result) {
        return (SolutionVideo) ((Result) result).data;
    }

    public ResultToVideoMapper(int ignored) {}
}
