/*
 * RxJava Function that casts its input to Integer and returns whatever BaseITIViewModel.retryDelay
 * yields for that value.
 */
package image.iti;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.image.ai.iti.vm.BaseITIViewModel;

public final class ItiLookupFunction implements Function {
    public ItiLookupFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        return BaseITIViewModel.retryDelay((Integer) obj);
    }

    public ItiLookupFunction(int i) {
    }
}
