/*
 * RxJava Function that maps each Integer to the result of
 * BaseMITIGenerateVewModel.createRetryDuration; both constructors build the same stateless mapper.
 */
package app.rx3;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.image.ai.miti.vm.BaseMITIGenerateVewModel;

public final class IntegerMapper implements Function<Integer, Object> {
    public IntegerMapper() {}

    @Override
    public final Object apply(Integer t) throws Throwable {
        return BaseMITIGenerateVewModel.createRetryDuration(t);
    }

    public IntegerMapper(int ignored) {}
}
