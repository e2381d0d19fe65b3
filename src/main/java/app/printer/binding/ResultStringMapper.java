/*
 * Adapts PrinterRemoteClient.stringData to an RxJava Function that returns the String held in a
 * Result's data.
 */
package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class ResultStringMapper implements Function {
    public ResultStringMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.stringData((Result) obj);
    }

    public ResultStringMapper(int i) {
    }
}
