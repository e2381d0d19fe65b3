/*
 * Casts each input to Integer and maps it to the result of MainViewModel.isPrinterReady.
 */
package app.rx.callbacks;

import com.landarix.phomemo.vm.MainViewModel;

import java.util.function.Function;

// Mapper lambda paired with Function
public final class IntegerToMainAltMapper implements Function {
    @Override
    public final Object apply(Object o) {
        return MainViewModel.isPrinterReady((Integer) o);
    }
}
