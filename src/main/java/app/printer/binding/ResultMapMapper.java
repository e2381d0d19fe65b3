package app.printer.binding;

import com.landarix.basiclib.rxjava.result.Result;

import aq.o_2;

/**
 * Maps a response to its data map, unchanged and unchecked.
 */
public final class ResultMapMapper implements o_2 {
    public ResultMapMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return PrinterRemoteClient.mapData((Result) obj);
    }

    public ResultMapMapper(int i) {
    }
}
