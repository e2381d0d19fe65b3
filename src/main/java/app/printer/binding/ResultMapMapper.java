/*
 * Adapts PrinterRemoteClient.mapData to an RxJava Function that unwraps the Map stored in a
 * Result's data.
 */
package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class ResultMapMapper implements Function {
    public ResultMapMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.mapData((Result) obj);
    }

    public ResultMapMapper(int i) {
    }
}
