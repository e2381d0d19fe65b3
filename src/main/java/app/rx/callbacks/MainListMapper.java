/*
 * Casts each input to List and returns whatever MainViewModel.buildPrinterListSingleRx builds from
 * it as the mapped value.
 */
package app.rx.callbacks;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.phomemo.vm.MainViewModel;

import java.util.List;

// Mapper lambda paired with Function
public final class MainListMapper implements Function {
    @Override
    public final Object apply(Object o) throws Throwable {
        return MainViewModel.buildPrinterListSingleRx((List) o);
    }
}
