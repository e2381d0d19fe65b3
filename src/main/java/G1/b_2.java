// Stand-in under a shrinker-renamed or alias name for androidx.room.util.CursorUtil.
package G1;

import android.database.Cursor;

public final class b_2 {
    private b_2() {
    }

    public static int e(Cursor c, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, name);
    }
}
