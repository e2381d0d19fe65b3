package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import aq.o_2;

public final class CodeMapper implements o_2 {

    public CodeMapper() {}

    /**
     * Yields the response code rather than the data.
     */
    @Override
    public final Object apply(Object unused) {
        return ((Result) unused).code;
    }

    public CodeMapper(int i) {}
}
