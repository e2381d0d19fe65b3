/*
 * Hands the whole Object[] to HandleShareViewModel.nonEmptyStrings and returns its List<String>;
 * the array-to-result shape matches RxJava's zip and combineLatest combiner functions.
 */
package app.rx.callbacks;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.phomemo.vm.HandleShareViewModel;

import java.util.List;

// Array function lambda paired with Function
public final class ShareArrayFunction implements Function<Object[], List<String>> {
    public ShareArrayFunction(int i) {
    }

    @Override
    public final List<String> apply(Object[] o) throws Throwable {
        return HandleShareViewModel.nonEmptyStrings(o);
    }
}
