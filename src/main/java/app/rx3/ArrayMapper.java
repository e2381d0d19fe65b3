package app.rx3;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.image.ai.miti.vm.BaseMITIGenerateVewModel;

public final class ArrayMapper implements Function<Object[], Object> {
    public ArrayMapper() {}

    /**
     * Hands the whole array to collectNonEmptyPaths and returns its result unchanged.
     */
    @Override
    public final Object apply(Object[] items) throws Throwable {
        return BaseMITIGenerateVewModel.collectNonEmptyPaths(items);
    }

    public ArrayMapper(int ignored) {}
}
