package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import aq.o_2;

/**
 * Maps a response to its string data, passed through unchecked.
 */
public final class ResultStringMapper implements o_2 {
    public ResultStringMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.stringData((Result) obj);
    }

    public ResultStringMapper(int i) {
    }
}
