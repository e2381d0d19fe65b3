/*
 * Adapts PrinterRemoteClient.onlineStateData to an RxJava Function, returning the Result's
 * OnlineState with its Wi-Fi name trimmed when state is 1.
 */
package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class ResultOnlineStateMapper implements Function {
    public ResultOnlineStateMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.onlineStateData((Result) obj);
    }

    public ResultOnlineStateMapper(int i) {
    }
}
