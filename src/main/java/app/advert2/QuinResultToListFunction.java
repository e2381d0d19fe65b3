/*
 * RxJava mapping step that casts its input to QuinResult and delegates to
 * AdvertManager.extractList, so a rejected server result throws inside the stream.
 */
package app.advert2;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.api.quin.QuinResult;

public final class QuinResultToListFunction implements Function {
    public QuinResultToListFunction() {}

    @Override
    public final Object apply(Object quinResult) throws Throwable {
        return AdvertManager.extractList((QuinResult) quinResult);
    }

    public QuinResultToListFunction(int i) {}
}
