// Stand-in under a shrinker-renamed or alias name for androidx.room.util.DBUtil.
package welcomeJourneyHomepage;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DBUtil {
    private DBUtil() {
    }

    public static void b(SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }
}
