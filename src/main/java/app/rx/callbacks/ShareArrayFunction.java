package app.rx.callbacks;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.phomemo.vm.HandleShareViewModel;

// Array function lambda paired with Function
public final class ShareArrayFunction implements Function {
    @Override
    public final Object apply(Object o) throws Throwable {
        // The item must be an Object array; a List throws ClassCastException.
        return HandleShareViewModel.nonEmptyStrings((Object[]) o);
    }
}
