/*
 * RxJava mapping function used by loadAdvertAlt: it casts the argument to Result and returns its
 * data as an Advert.
 */
package app.advert;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.advert.model.entity.Advert;
import com.landarix.basiclib.rxjava.result.Result;

public final class AdvertUnwrapper implements Function {
    public AdvertUnwrapper() {
    }

    @Override
    public final Object apply(Object result) {
        return (Advert) ((Result) result).data;
    }

    public AdvertUnwrapper(int unused) {
    }
}
