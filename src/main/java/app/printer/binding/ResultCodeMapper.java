package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import aq.o_2;

/**
 * Maps a response to its raw code, whatever the value.
 */
public final class ResultCodeMapper implements o_2 {
    public ResultCodeMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.resultCode((Result) obj);
    }

    public ResultCodeMapper(int i) {
    }
}
