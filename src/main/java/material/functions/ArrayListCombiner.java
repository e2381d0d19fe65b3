/*
 * Merges two string lists by appending all of the second to the first, in order, keeping
 * duplicates.
 */
package material.functions;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class ArrayListCombiner implements BiConsumer<ArrayList<String>, ArrayList<String>> {

    public ArrayListCombiner() {}

    @Override
    public void accept(ArrayList<String> first, ArrayList<String> second) {
        first.addAll(second);
    }

    public ArrayListCombiner(int i) {}
}
