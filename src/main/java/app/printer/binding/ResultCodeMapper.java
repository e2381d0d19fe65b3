/*
 * Adapts PrinterRemoteClient.resultCode to an RxJava Function, passing a Result's code through
 * unchanged as an Integer.
 */
package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class ResultCodeMapper implements Function {
    public ResultCodeMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.resultCode((Result) obj);
    }

    public ResultCodeMapper(int i) {
    }
}
