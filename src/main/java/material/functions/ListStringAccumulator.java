/*
 * Adds one string to the end of the given list per call; ArrayList accepts duplicates and null, so
 * both are kept.
 */
package material.functions;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class ListStringAccumulator implements BiConsumer<ArrayList<String>, String> {

    public ListStringAccumulator() {}

    @Override
    public void accept(ArrayList<String> photoIds, String photoId) {
        photoIds.add(photoId);
    }

    public ListStringAccumulator(int i) {}
}
