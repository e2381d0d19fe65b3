/*
 * RxJava Function that unwraps a Result by casting its data field to DeriveResponse; both
 * constructors build the same stateless mapper.
 */
package app.printer.derive;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.printer.connect.model.entity.DeriveResponse;

public final class DeriveResponseMapper implements Function {

    public DeriveResponseMapper() {
    }

    public DeriveResponseMapper(int unused) {
    }

    @Override
    public final Object apply(Object t) {
        return (DeriveResponse) ((Result) t).data;
    }
}
