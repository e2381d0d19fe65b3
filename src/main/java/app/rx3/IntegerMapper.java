package app.rx3;

import rxfunctions.RxFunction;

import com.landarix.image.ai.miti.vm.BaseMITIGenerateVewModel;

public final class IntegerMapper implements RxFunction<Integer, Object> {
    public IntegerMapper() {}

    /**
     * Passes each emitted Integer to createRetryDuration and returns the result as Object.
     */
    @Override
    public final Object apply(Integer t) throws Throwable {
        return BaseMITIGenerateVewModel.createRetryDuration(t);
    }

    public IntegerMapper(int ignored) {}
}
