package app.response;

import functions.RxFunction;

import com.landarix.basiclib.rxjava.result.Result;

public final class StringResultMapper implements RxFunction {
    public StringResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        // A payload that is not a String throws ClassCastException.
        return (String) ((Result) obj).data;
    }

    /**
     * The int argument is ignored, so both constructors behave the same.
     */
    public StringResultMapper(int i) {}
}
