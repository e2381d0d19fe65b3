package app.printer.derive;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

public final class StringResultMapper implements o_2 {

    public StringResultMapper() {
    }

    public StringResultMapper(int unused) {
    }

    @Override
    public final Object apply(Object t) {
        // Casts the wrapped data to String; any other type throws ClassCastException.
        return (String) ((Result) t).data;
    }
}
