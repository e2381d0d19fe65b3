/*
 * Appends all elements of the second list to the end of the first; only the first list is
 * modified.
 */
package material.functions;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class ArrayListMergeCombiner implements BiConsumer<ArrayList<Object>, ArrayList<Object>> {

    public ArrayListMergeCombiner() {}

    @Override
    public void accept(ArrayList<Object> data1, ArrayList<Object> data2) {
        data1.addAll(data2);
    }

    public ArrayListMergeCombiner(int i) {}
}
