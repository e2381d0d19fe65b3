package com.landarix.compat.database;

import app.App;

import dao.TableDaoA;
import dao.TableDaoB;
import dao.TableDaoC;
import dao.TableDaoD;
import dao.TableDaoE;
import dao.TableDaoF;

import i1.w_2;
import i1.y_2;

public abstract class OldDatabase extends y_2 {

    public static OldDatabase instance;

    public abstract TableDaoF getTableDaoF();

    public abstract TableDaoD getTableDaoD();

    public abstract TableDaoC getTableDaoC();

    public abstract TableDaoB getTableDaoB();

    public abstract TableDaoA getTableDaoA();

    public abstract TableDaoE getTableDaoE();

    /**
     * The null check is repeated inside the class lock so that threads racing past the first check
     * build only one instance.
     */
    public static OldDatabase getInstance() {
        if (instance == null) {
            synchronized (OldDatabase.class) {
                if (instance == null) {
                    y_2.a_2 databaseBuilder = w_2.a(App.context, OldDatabase.class, "phomemo.db");
                    // Stored versions 62 and 63 both go straight to 65 with the same statement.
                    // From 65 on, each step moves one version.
                    databaseBuilder.a(MIGRATION_62_65, MIGRATION_63_65, MIGRATION_65_66, MIGRATION_66_67);
                    databaseBuilder.c();
                    instance = (OldDatabase) databaseBuilder.b();
                }
            }
        }
        return instance;
    }

    public static final j1.b_2 MIGRATION_62_65 = new j1.b_2(62, 65) {
        @Override
        public void a(n1.a_2 supportSQLiteDatabase) {
            // IF NOT EXISTS lets this step run on a file that already has the table.
            supportSQLiteDatabase.k0("CREATE TABLE IF NOT EXISTS WebIconModel (`id` INTEGER not null PRIMARY KEY DEFAULT 0,`imgUrl` TEXT  NOT NULL DEFAULT 0,`message` TEXT  NOT NULL DEFAULT 0,`url` TEXT  NOT NULL DEFAULT 0)");
        }
    };

    public static final j1.b_2 MIGRATION_63_65 = new j1.b_2(63, 65) {
        @Override
        public void a(n1.a_2 supportSQLiteDatabase) {
            supportSQLiteDatabase.k0("CREATE TABLE IF NOT EXISTS WebIconModel (`id` INTEGER not null PRIMARY KEY DEFAULT 0,`imgUrl` TEXT  NOT NULL DEFAULT 0,`message` TEXT  NOT NULL DEFAULT 0,`url` TEXT  NOT NULL DEFAULT 0)");
        }
    };

    public static final j1.b_2 MIGRATION_65_66 = new j1.b_2(65, 66) {
        @Override
        public void a(n1.a_2 supportSQLiteDatabase) {
            supportSQLiteDatabase.k0("CREATE TABLE IF NOT EXISTS `PrintParam` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Module_ID` INTEGER NOT NULL, `Printer_Model` TEXT, `Paper_Type` INTEGER NOT NULL, `Paper_Width` REAL NOT NULL)");
        }
    };

    public static final j1.b_2 MIGRATION_66_67 = new j1.b_2(66, 67) {
        @Override
        public void a(n1.a_2 supportSQLiteDatabase) {
            supportSQLiteDatabase.k0("DROP TABLE `FontMaterial`");
            supportSQLiteDatabase.k0("DROP TABLE `TagsStorage`");
            // HisLabelModel is rebuilt by rename, create, copy, then drop, because SQLite's ALTER
            // TABLE cannot change existing column definitions.
            supportSQLiteDatabase.k0("ALTER TABLE `HisLabelModel` RENAME TO `TEMP`");
            supportSQLiteDatabase.k0("CREATE TABLE IF NOT EXISTS `HisLabelModel` (`time` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `labelModel` TEXT, `type` INTEGER NOT NULL)");
            // Columns are listed in the new table's order, so only time, labelModel and type carry
            // over.
            supportSQLiteDatabase.k0("INSERT INTO `HisLabelModel` SELECT `time`,`labelModel`,`type` FROM `TEMP`");
            supportSQLiteDatabase.k0("DROP TABLE `TEMP`");
            supportSQLiteDatabase.k0("CREATE INDEX IF NOT EXISTS `index_WrongBook_subjectId` ON `WrongBook` (`subjectId`)");
            supportSQLiteDatabase.k0("CREATE INDEX IF NOT EXISTS `index_Text_recordId` ON `Text` (`recordId`)");
            supportSQLiteDatabase.k0("CREATE INDEX IF NOT EXISTS `index_Image_recordId` ON `Image` (`recordId`)");
            supportSQLiteDatabase.k0("CREATE INDEX IF NOT EXISTS `index_Tables_recordId` ON `Tables` (`recordId`)");
            supportSQLiteDatabase.k0("CREATE INDEX IF NOT EXISTS `index_Emoji_recordId` ON `Emoji` (`recordId`)");
            supportSQLiteDatabase.k0("CREATE INDEX IF NOT EXISTS `index_QrCode_recordId` ON `QrCode` (`recordId`)");
        }
    };
}
