/*
 * Predicate that casts its argument to PrinterBinding and passes only non-null values; an argument
 * of another type throws ClassCastException.
 */
package app.printer.binding;

import com.landarix.printer.connect.model.entity.PrinterBinding;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullBindingFilter implements Predicate {
    public NonNullBindingFilter() {
    }

    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((PrinterBinding) obj);
    }

    public NonNullBindingFilter(int i) {
    }
}
