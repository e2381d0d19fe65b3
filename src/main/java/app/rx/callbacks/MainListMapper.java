package app.rx.callbacks;

import rxfunctions.RxFunction;

import com.landarix.phomemo.vm.MainViewModel;

import java.util.List;

// Mapper lambda paired with RxFunction
public final class MainListMapper implements RxFunction {
    /**
     * Unchecked cast: every upstream item must be a List, else ClassCastException.
     */
    @Override
    public final Object apply(Object o) throws Throwable {
        return MainViewModel.buildPrinterListSingleRx((List) o);
    }
}
