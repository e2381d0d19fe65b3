package app.functional;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public final class EmptyListSupplier implements Supplier {
    public EmptyListSupplier() {
    }

    public EmptyListSupplier(int i) {
    }

    @Override
    public final Object get() {
        List emptyList;
        // This is a shared immutable list, so adding to it throws UnsupportedOperationException.
        emptyList = Collections.emptyList();
        return emptyList;
    }
}
