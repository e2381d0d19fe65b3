package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import aq.o_2;

public final class StringDataMapper implements o_2 {

    public StringDataMapper() {}

    /**
     * Throws ClassCastException if data is not a String. Null passes through.
     */
    @Override
    public final Object apply(Object unused) {
        return (String) ((Result) unused).data;
    }

    public StringDataMapper(int i) {}
}
