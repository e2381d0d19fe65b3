/*
 * An RxJava mapping function used by fetchAppUpdate that casts each item to Result and passes it
 * to HomePageRepository.unwrapAppUpdate; the int constructor ignores its argument.
 */
package app.home;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class AppUpdateMapper implements Function {
    public AppUpdateMapper() {}

    @Override
    public final Object apply(Object result) {
        // 解包AppUpdateModel对象
        return HomePageRepository.unwrapAppUpdate((Result) result);
    }

    public AppUpdateMapper(int i) {}
}
