/*
 * RxJava Function that casts its input to Object[] and returns
 * BaseITIViewModel.collectNonEmptyPaths of it; a non-array input throws ClassCastException.
 */
package image.iti;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.image.ai.iti.vm.BaseITIViewModel;

public final class ItiArrayFunction implements Function {
    public ItiArrayFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        return BaseITIViewModel.collectNonEmptyPaths((Object[]) obj);
    }

    public ItiArrayFunction(int i) {
    }
}
