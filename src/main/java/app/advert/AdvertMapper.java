/*
 * RxJava mapping function that casts its argument to Result and returns that Result's data field
 * cast to Advert.
 */
package app.advert;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.advert.model.entity.Advert;
import com.landarix.basiclib.rxjava.result.Result;

public final class AdvertMapper implements Function {
    public AdvertMapper() {
    }

    @Override
    public final Object apply(Object result) {
        return (Advert) ((Result) result).data;
    }

    public AdvertMapper(int unused) {
    }
}
