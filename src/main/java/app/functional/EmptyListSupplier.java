/*
 * Supplies an immutable empty list from `Collections.emptyList` on each `get` call; the int
 * constructor ignores its argument.
 */
package app.functional;

import java.util.Collections;
import java.util.function.Supplier;

public final class EmptyListSupplier implements Supplier {
    public EmptyListSupplier() {
    }

    public EmptyListSupplier(int i) {
    }

    @Override
    public final Object get() {
        return Collections.emptyList();
    }
}
