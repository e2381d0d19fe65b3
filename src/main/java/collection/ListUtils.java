package collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers of the image screens. */
public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The item at index, counted from the end when negative (-1 is the last); null when out of range. */
    public static <T> T getAt(List<T> list, int index) {
        if (list == null) return null;
        int i = index < 0 ? list.size() + index : index;
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }
}
