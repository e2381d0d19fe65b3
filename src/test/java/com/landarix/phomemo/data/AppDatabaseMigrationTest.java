/*
 * Writes a phomemo.db file by hand with the version 62 schema, puts one Subject row and one
 * WrongBook row in it, stamps it as version 62 and closes it. It then opens the app's AppDatabase
 * on the same path from a worker thread. It checks that the database reports version 66, that both
 * rows came through the migrations unchanged, and that the WebIconModel and PrintParam tables the
 * migrations add accept and return rows. The hand-made file must be closed before AppDatabase
 * opens it, so the migrations run on the file exactly as written.
 */
package com.landarix.phomemo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.landarix.phomemo.data.entity.PrintParamDo;
import com.landarix.phomemo.data.entity.WebIconModel;
import com.landarix.phomemo.data.entity.WrongBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

/** The older shell's phomemo.db: a file left at version 62 opens at 66 through its migrations, rows kept. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseMigrationTest {

    @Test
    public void version62FileMigratesTo66KeepingItsRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getDatabasePath gives the file AppDatabase opens by this name, so the migrations run on
        // the file written here.
        File file = context.getDatabasePath("phomemo.db");
        // The databases directory may not exist yet in a fresh sandbox, and openOrCreateDatabase
        // cannot create a file whose parent directory is missing.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // version 62 had every table but WebIconModel (added by 62->65) and PrintParam (65->66)
        old.execSQL("CREATE TABLE `Subject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        old.execSQL("CREATE TABLE `WrongBook` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createDate` TEXT, `imagePath` TEXT, `subjectId` INTEGER NOT NULL, FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each entry is a table name and its own columns, left open after a trailing comma. The
        // statement below appends the columns all five sticker tables share, the composite key
        // (id, recordId) and the cascading key to Record.
        for (String sticker : new String[] {"`Text` (`text` TEXT NOT NULL, `size` REAL NOT NULL, `typeface` TEXT NOT NULL, `align` INTEGER NOT NULL, `hasLine` INTEGER NOT NULL, `isBold` INTEGER NOT NULL, `isItalic` INTEGER NOT NULL, `resId` INTEGER NOT NULL, ",
                "`Image` (`brightness` INTEGER NOT NULL, `saturation` INTEGER NOT NULL, `imgPath` TEXT NOT NULL, `filterFlag` INTEGER NOT NULL, `description` TEXT NOT NULL, `imgRotation` INTEGER NOT NULL, ",
                "`Tables` (`rowCount` INTEGER NOT NULL, `colCount` INTEGER NOT NULL, `innerLineType` INTEGER NOT NULL, `innerLinerColor` INTEGER NOT NULL, `outerLinerType` INTEGER NOT NULL, `outerLinerColor` INTEGER NOT NULL, `strings` TEXT NOT NULL, ",
                "`Emoji` (`imgPath` TEXT NOT NULL, `imgResId` INTEGER NOT NULL, ", "`QrCode` (`text` TEXT NOT NULL, "}) {
            old.execSQL("CREATE TABLE " + sticker + "`id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        // Record comes after the tables that reference it; SQLite does not check a foreign key's
        // target table when the table is created.
        old.execSQL("CREATE TABLE `Record` (`id` INTEGER NOT NULL, `updateTime` TEXT NOT NULL, `type` INTEGER NOT NULL, `previewPath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `HisLabelModel` (`time` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL, `labelModel` TEXT, `type` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `FontMaterial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` TEXT, `materialName` TEXT, `materialUrl` TEXT, `typefaceThumbUrl` TEXT, `materialPath` TEXT NOT NULL)");
        old.execSQL("CREATE TABLE `TagsStorage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tags` TEXT NOT NULL, `type` INTEGER NOT NULL)");
        // The Subject id is given explicitly as 7, so the WrongBook row's subjectId 7 points at it
        // and the lookup by name can expect id 7.
        old.execSQL("INSERT INTO `Subject` (`id`, `name`) VALUES (?, ?)", new Object[] {7, "Maths"});
        old.execSQL("INSERT INTO `WrongBook` (`name`, `createDate`, `imagePath`, `subjectId`) VALUES (?, ?, ?, ?)", new Object[] {"page 3", "2020-01-02", "/x.png", 7});
        // setVersion writes SQLite's user_version, which the opener compares with the current
        // version 66 to pick the migrations starting at 62.
        old.setVersion(62);
        // The handle is closed here so AppDatabase is the only connection to the file while it
        // migrates.
        old.close();

        // get() waits for the task and rethrows any failed assertion wrapped in an
        // ExecutionException, so a failure inside the task still fails the test.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase db = AppDatabase.Companion.getInstance(context);
            // Asking for the readable database is what opens the file and runs the migrations; 66
            // shows that every step from 62 was applied.
            assertEquals(66, db.getOpenHelper().getReadableDatabase().getVersion());
            assertEquals(7L, db.subjectDao().getSubjectByName("Maths").getId());
            List<WrongBook> books = db.wrongBookDao().getAll();
            assertEquals(1, books.size());
            assertEquals("page 3", books.get(0).getName());
            assertEquals(7L, books.get(0).getSubjectId());

            // the tables the migrations added take rows
            db.webIconDao().insertWebIcon(new WebIconModel(0, "i.png", "Shop", "https://shop.example", false, false, true));
            assertEquals("Shop", db.webIconDao().selectWebIcon().get(0).getMessage());
            // The row is read back with the same first two values it was inserted with, and a
            // paperWidth of 53 confirms that the float column kept its value.
            db.printParamDao().insert(new PrintParamDo(3, "M02", 1, 53f));
            PrintParamDo param = db.printParamDao().get(3, "M02");
            assertNotNull(param);
            assertEquals(53f, param.paperWidth, 0f);
            db.close();
            // Returning a value makes the lambda a Callable rather than a Runnable.
            return null;
        }).get();
    }
}
