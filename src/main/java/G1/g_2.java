// Stand-in under a shrinker-renamed name for androidx.room.util.StringUtil (d = newStringBuilder, a = appendPlaceholders).
package G1;

import androidx.room.util.StringUtil;

public final class g_2 {
    private g_2() {
    }

    public static StringBuilder d() {
        return StringUtil.newStringBuilder();
    }

    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
