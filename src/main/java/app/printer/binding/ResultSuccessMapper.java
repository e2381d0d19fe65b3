/*
 * Adapts PrinterRemoteClient.checkOk to an RxJava Function, mapping a Result to true only when its
 * code is 0.
 */
package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class ResultSuccessMapper implements Function {
    public ResultSuccessMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.checkOk((Result) obj);
    }

    public ResultSuccessMapper(int i) {
    }
}
