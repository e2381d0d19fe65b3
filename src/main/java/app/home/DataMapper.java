/*
 * An RxJava mapping function used by reportBuriedPoint that returns Result.data uncast through
 * unwrapData; the int constructor ignores its argument.
 */
package app.home;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class DataMapper implements Function {
    public DataMapper() {}

    @Override
    public final Object apply(Object result) {
        // 映射结果
        return HomePageRepository.unwrapData((Result) result);
    }

    public DataMapper(int i) {}
}
