/*
 * Supplies a new, empty ArrayList of strings on each call, so no two callers share a list.
 */
package material.functions;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ArrayListSupplier implements Supplier<ArrayList<String>> {

    public ArrayListSupplier() {}

    @Override
    public ArrayList<String> get() {
        return new ArrayList<>();
    }

    public ArrayListSupplier(int i) {}
}
