package app.printer.derive;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.printer.connect.model.entity.DeriveResponse;

public final class DeriveResponseMapper implements o_2 {

    public DeriveResponseMapper() {
    }

    public DeriveResponseMapper(int unused) {
    }

    @Override
    public final Object apply(Object t) {
        // Casts the wrapped data to DeriveResponse; any other type throws ClassCastException.
        return (DeriveResponse) ((Result) t).data;
    }
}
