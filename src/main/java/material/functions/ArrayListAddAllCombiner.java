/*
 * Appends every element of the second list to the first, mutating the first and leaving the second
 * unchanged.
 */
package material.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public final class ArrayListAddAllCombiner implements BiConsumer<ArrayList<Object>, List<Object>> {

    public ArrayListAddAllCombiner() {}

    @Override
    public void accept(ArrayList<Object> data, List<Object> items) {
        data.addAll(items);
    }

    public ArrayListAddAllCombiner(int i) {}
}
