/*
 * Casts each input to Integer and maps it to the result of MainViewModel.isPrinterOnline.
 */
package app.rx.callbacks;

import com.landarix.phomemo.vm.MainViewModel;

import java.util.function.Function;

// Mapper lambda paired with Function
public final class IntegerToMainMapper implements Function {
    @Override
    public final Object apply(Object o) {
        return MainViewModel.isPrinterOnline((Integer) o);
    }
}
