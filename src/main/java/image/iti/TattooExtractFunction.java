/*
 * RxJava Function mapping an Integer input to TattooExtractViewModel.retryDelay of it; any other
 * input type throws ClassCastException on the cast.
 */
package image.iti;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.image.ai.iti.vm.TattooExtractViewModel;

public final class TattooExtractFunction implements Function {
    public TattooExtractFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        return TattooExtractViewModel.retryDelay((Integer) obj);
    }

    public TattooExtractFunction(int i) {
    }
}
