// Stand-in for the live-chat SDK's list helper (vendor SDK core, not served), as its slider row
// (WidgetSliderViewHolder) calls it: where a value stands in a list, and a list mapped item by item.
package helpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListUtils {

    private ListUtils() {
    }

    /** The position of the first item equal to the value, or -1 (none, or no list). */
    public static int indexOf(List<?> list, Object value) {
        return list == null ? -1 : list.indexOf(value);
    }

    /** A new list of the function's result for each item, in order (empty for no list). */
    public static List<Object> map(List<?> list, Function1 function) {
        List<Object> out = new ArrayList<>();
        if (list != null) {
            for (Object item : list) out.add(function.invoke(item));
        }
        return out;
    }
}
