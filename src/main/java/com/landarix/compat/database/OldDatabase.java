/*
 * Holds a single Room database instance, built on first request with the application context,
 * which exposes six DAOs. The builder registers migrations from versions 62 and 63 to 65, from 65
 * to 66 and from 66 to 67, and falls back to dropping and recreating the tables when no registered
 * path fits.
 */
package com.landarix.compat.database;

import app.core.AppContext;

import app.dao2.HisLabelDao;
import app.dao2.PrintParamDao;
import app.dao2.RecordStickerDao;
import app.dao2.SubjectDao;
import app.dao2.WebIconDao;
import app.dao2.WrongBookDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class OldDatabase extends RoomDatabase {

    /**
     * Marked volatile so a thread that sees a non-null value outside the lock also sees a fully
     * built database.
     */
    public static volatile OldDatabase instance;

    public abstract HisLabelDao hisLabelDao();

    public abstract PrintParamDao printParamDao();

    public abstract RecordStickerDao recordStickerDao();

    public abstract SubjectDao subjectDao();

    public abstract WebIconDao webIconDao();

    public abstract WrongBookDao wrongBookDao();

    /**
     * Uses double-checked locking: the unlocked check skips synchronization once the database is
     * built, and the check inside the lock stops two threads that both saw null from building two
     * databases. AppContext.context must be set before the first call.
     */
    public static OldDatabase getInstance() {
        if (instance == null) {
            synchronized (OldDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(AppContext.context, OldDatabase.class, "phomemo.db");
                    databaseBuilder.addMigrations(MIGRATION_62_65, MIGRATION_63_65, MIGRATION_65_66, MIGRATION_66_67);
                    // When no registered path leads from the stored version, Room drops and
                    // recreates all tables, losing their data instead of failing to open.
                    databaseBuilder.fallbackToDestructiveMigration();
                    instance = (OldDatabase) databaseBuilder.build();
                }
            }
        }
        return instance;
    }

    /**
     * Versions 62 and 63 both go straight to 65 with the same statement; IF NOT EXISTS lets it run
     * on a database that already has the table.
     */
    public static final Migration MIGRATION_62_65 = new Migration(62, 65) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS WebIconModel (`id` INTEGER not null PRIMARY KEY DEFAULT 0,`imgUrl` TEXT  NOT NULL DEFAULT 0,`message` TEXT  NOT NULL DEFAULT 0,`url` TEXT  NOT NULL DEFAULT 0)");
        }
    };

    public static final Migration MIGRATION_63_65 = new Migration(63, 65) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS WebIconModel (`id` INTEGER not null PRIMARY KEY DEFAULT 0,`imgUrl` TEXT  NOT NULL DEFAULT 0,`message` TEXT  NOT NULL DEFAULT 0,`url` TEXT  NOT NULL DEFAULT 0)");
        }
    };

    public static final Migration MIGRATION_65_66 = new Migration(65, 66) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PrintParam` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Module_ID` INTEGER NOT NULL, `Printer_Model` TEXT, `Paper_Type` INTEGER NOT NULL, `Paper_Width` REAL NOT NULL)");
        }
    };

    public static final Migration MIGRATION_66_67 = new Migration(66, 67) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("DROP TABLE `FontMaterial`");
            supportSQLiteDatabase.execSQL("DROP TABLE `TagsStorage`");
            // Rebuilds the table by renaming it out of the way, creating the new shape under the
            // old name, copying the three kept columns by name, then dropping the renamed copy, so
            // any other columns are discarded; the create must follow the rename because the name
            // is taken until then.
            supportSQLiteDatabase.execSQL("ALTER TABLE `HisLabelModel` RENAME TO `TEMP`");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HisLabelModel` (`time` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `labelModel` TEXT, `type` INTEGER NOT NULL)");
            supportSQLiteDatabase.execSQL("INSERT INTO `HisLabelModel` SELECT `time`,`labelModel`,`type` FROM `TEMP`");
            supportSQLiteDatabase.execSQL("DROP TABLE `TEMP`");
            // Adds indexes on the subjectId and recordId columns of the existing tables.
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WrongBook_subjectId` ON `WrongBook` (`subjectId`)");
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Text_recordId` ON `Text` (`recordId`)");
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_recordId` ON `Image` (`recordId`)");
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Tables_recordId` ON `Tables` (`recordId`)");
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Emoji_recordId` ON `Emoji` (`recordId`)");
            supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_QrCode_recordId` ON `QrCode` (`recordId`)");
        }
    };
}
