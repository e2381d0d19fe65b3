// Stand-in under a shrinker-renamed or alias name for androidx.room.util.DBUtil.
package dbutil;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DbUtil {
    private DbUtil() {
    }

    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }
}
