// Stand-in under a shrinker-renamed name for Kotlin's CollectionsKt.getOrNull(List, int).
package androidx.appcompat.view.menu;

import java.util.List;

public final class d_2 {
    private d_2() {
    }

    public static Object a(List<?> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
