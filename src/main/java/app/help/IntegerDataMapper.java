package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import aq.o_2;

public final class IntegerDataMapper implements o_2 {

    public IntegerDataMapper() {}

    /**
     * Throws ClassCastException if data is not an Integer. Null passes through.
     */
    @Override
    public final Object apply(Object unused) {
        return (Integer) ((Result) unused).data;
    }

    public IntegerDataMapper(int i) {}
}
