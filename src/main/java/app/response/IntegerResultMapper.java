package app.response;

import functions.RxFunction;

import com.landarix.basiclib.rxjava.result.Result;

public final class IntegerResultMapper implements RxFunction {
    public IntegerResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        // A payload that is not an Integer throws ClassCastException.
        return (Integer) ((Result) obj).data;
    }

    /**
     * The int argument is ignored, so both constructors behave the same.
     */
    public IntegerResultMapper(int i) {}
}
