/*
 * Adapts PrinterRemoteClient.checkSuccess to an RxJava Function, turning a Result into true only
 * when its code is 0.
 */
package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class PrintResultMapper implements Function {
    public PrintResultMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.checkSuccess((Result) obj);
    }

    public PrintResultMapper(int i) {
    }
}
