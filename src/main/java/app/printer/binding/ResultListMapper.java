/*
 * Adapts PrinterRemoteClient.bindingListData to an RxJava Function, turning a Result of DTOs into
 * a sorted, null-free binding list.
 */
package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class ResultListMapper implements Function {
    public ResultListMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.bindingListData((Result) obj);
    }

    public ResultListMapper(int i) {
    }
}
