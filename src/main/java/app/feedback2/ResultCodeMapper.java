/*
 * Casts each item to Result and maps it through FeedbackUploader.toSuccess, giving true only when
 * the code is 0.
 */
package app.feedback2;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

// 映射 result.code，0 表示成功
public final class ResultCodeMapper implements Function {
    public ResultCodeMapper() {
    }

    public ResultCodeMapper(int flags) {
    }

    @Override
    public final Object apply(Object t) throws Throwable {
        return FeedbackUploader.toSuccess((Result<?>) t);
    }
}
