package app.rx.callbacks;

import rxfunctions.RxFunction;

import com.landarix.phomemo.vm.HandleShareViewModel;

// Array function lambda paired with RxFunction
public final class ShareArrayFunction implements RxFunction {
    @Override
    public final Object apply(Object o) throws Throwable {
        // The item must be an Object array; a List throws ClassCastException.
        return HandleShareViewModel.nonEmptyStrings((Object[]) o);
    }
}
