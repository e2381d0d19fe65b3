/*
 * Builds and owns the app's SQLite store, with thirteen entity tables plus a master table that
 * holds the schema hash. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * checks those tables, and turns on foreign keys each time the database opens.
 * createInvalidationTracker names the same thirteen tables so observers hear about writes to them.
 * clearAllTables empties every table in one transaction and then compacts the file. Eight DAO
 * getters each build their DAO once per database object and share it after that, using the fields
 * declared below.
 */
package com.landarix.phomemo.data;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import android.os.Build;

import com.landarix.phomemo.data.dao.FontMaterialDao;
import com.landarix.phomemo.data.dao.FontMaterialDao_Impl;
import com.landarix.phomemo.data.dao.LabelModelDao;
import com.landarix.phomemo.data.dao.LabelModelDao_Impl;
import com.landarix.phomemo.data.dao.PrintParamDao;
import com.landarix.phomemo.data.dao.PrintParamDao_Impl;
import com.landarix.phomemo.data.dao.StickerDao;
import com.landarix.phomemo.data.dao.StickerDao_Impl;
import com.landarix.phomemo.data.dao.SubjectDao;
import com.landarix.phomemo.data.dao.SubjectDao_Impl;
import com.landarix.phomemo.data.dao.TagsStorageDao;
import com.landarix.phomemo.data.dao.TagsStorageDao_Impl;
import com.landarix.phomemo.data.dao.WebIconDao;
import com.landarix.phomemo.data.dao.WebIconDao_Impl;
import com.landarix.phomemo.data.dao.WrongBookDao;
import com.landarix.phomemo.data.dao.WrongBookDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import androidx.room.migration.Migration;

/**
 * Fills in the abstract members of AppDatabase; one instance holds the open helper, the tracker
 * and at most one instance of each DAO.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its getter first runs; volatile lets the unlocked read in the
   * getter see a fully built DAO once another thread has stored it.
   */
  private volatile SubjectDao _subjectDao;

  private volatile WrongBookDao _wrongBookDao;

  private volatile StickerDao _stickerDao;

  private volatile WebIconDao _webIconDao;

  /**
   * Holds the DAO returned by boxLabelDao(); the field and the getter have different names.
   */
  private volatile LabelModelDao _labelModelDao;

  private volatile FontMaterialDao _fontMaterialDao;

  private volatile TagsStorageDao _tagsStorageDao;

  /**
   * Last of the eight lazily filled DAO fields; every getter below follows the same locking rule.
   */
  private volatile PrintParamDao _printParamDao;

  /**
   * Room's base class calls this to get its helper; the database file is opened only later, when a
   * readable or writable database is first requested, and that is when the delegate's callbacks
   * run.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with version 66. The first string passed after the delegate is the
    // same hash that createAllTables writes into room_master_table, and RoomOpenHelper checks the
    // stored hash against these strings on open, so a schema change needs a matching new hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(66) {
      // Runs only for a brand new database file, or after a destructive rebuild; IF NOT EXISTS
      // makes a repeated statement harmless rather than an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT ids are assigned by SQLite, so inserts may leave id unset and ids from
        // deleted rows are not given out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Subject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        // NO ACTION on delete means that, once foreign keys are on, deleting a Subject still
        // referenced by a WrongBook row fails at the end of the statement instead of leaving
        // orphaned rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WrongBook` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createDate` TEXT, `imagePath` TEXT, `subjectId` INTEGER NOT NULL, FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The key (id, recordId) lets the same element id appear in many records but only once per
        // record; ON DELETE CASCADE removes these rows when their Record goes. Record is created
        // further down, and SQLite accepts this because foreign keys are checked when rows change,
        // not when tables are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Text` (`text` TEXT NOT NULL, `size` REAL NOT NULL, `typeface` TEXT NOT NULL, `align` INTEGER NOT NULL, `hasLine` INTEGER NOT NULL, `isBold` INTEGER NOT NULL, `isItalic` INTEGER NOT NULL, `resId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Image, Tables, Emoji and QrCode repeat the same block of left, top, width, height,
        // rotation and recordId columns, the same composite key and the same cascade to Record as
        // Text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`brightness` INTEGER NOT NULL, `saturation` INTEGER NOT NULL, `imgPath` TEXT NOT NULL, `filterFlag` INTEGER NOT NULL, `description` TEXT NOT NULL, `imgRotation` INTEGER NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tables` (`rowCount` INTEGER NOT NULL, `colCount` INTEGER NOT NULL, `innerLineType` INTEGER NOT NULL, `innerLinerColor` INTEGER NOT NULL, `outerLinerType` INTEGER NOT NULL, `outerLinerColor` INTEGER NOT NULL, `strings` TEXT NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Here imgPath and imgResId are both NOT NULL, so every row must carry a value for each of
        // them, even if only one is used.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Emoji` (`imgPath` TEXT NOT NULL, `imgResId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QrCode` (`text` TEXT NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Record is the parent of the five element tables; deleting one Record row cascades to its
        // Text, Image, Tables, Emoji and QrCode rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Record` (`id` INTEGER NOT NULL, `updateTime` TEXT NOT NULL, `type` INTEGER NOT NULL, `previewPath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Every column in WebIconModel is NOT NULL, so inserting a null string for imgUrl, message
        // or url fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WebIconModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgUrl` TEXT NOT NULL, `message` TEXT NOT NULL, `url` TEXT NOT NULL)");
        // The key column here is `time`, with AUTOINCREMENT, so two history rows can never share
        // the same time value; labelModel is the only column that may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HisLabelModel` (`time` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL, `labelModel` TEXT, `type` INTEGER NOT NULL)");
        // Only materialPath must be present; the id, name and URL columns of a font entry may all
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FontMaterial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` TEXT, `materialName` TEXT, `materialUrl` TEXT, `typefaceThumbUrl` TEXT, `materialPath` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TagsStorage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tags` TEXT NOT NULL, `type` INTEGER NOT NULL)");
        // These column names use a different spelling style from the other tables, and
        // validateMigration below must repeat them exactly, because column lookup there is by
        // exact name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PrintParam` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Module_ID` INTEGER NOT NULL, `Printer_Model` TEXT, `Paper_Type` INTEGER NOT NULL, `Paper_Width` REAL NOT NULL)");
        // room_master_table is not an entity table; it is not in dropAllTables or the invalidation
        // tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id together with INSERT OR REPLACE keeps exactly one row, so a second run
        // overwrites the hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c51128a4a15eefc5ba111eaa42d6d580\")");
      }

      // During a destructive rebuild this runs before createAllTables. It drops the thirteen
      // entity tables but keeps room_master_table, which createAllTables then overwrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run on a database that lacks some of the tables, such as one from an
        // older schema.
        _db.execSQL("DROP TABLE IF EXISTS `Subject`");
        _db.execSQL("DROP TABLE IF EXISTS `WrongBook`");
        _db.execSQL("DROP TABLE IF EXISTS `Text`");
        _db.execSQL("DROP TABLE IF EXISTS `Image`");
        _db.execSQL("DROP TABLE IF EXISTS `Tables`");
        _db.execSQL("DROP TABLE IF EXISTS `Emoji`");
        _db.execSQL("DROP TABLE IF EXISTS `QrCode`");
        _db.execSQL("DROP TABLE IF EXISTS `Record`");
        _db.execSQL("DROP TABLE IF EXISTS `WebIconModel`");
        _db.execSQL("DROP TABLE IF EXISTS `HisLabelModel`");
        _db.execSQL("DROP TABLE IF EXISTS `FontMaterial`");
        _db.execSQL("DROP TABLE IF EXISTS `TagsStorage`");
        _db.execSQL("DROP TABLE IF EXISTS `PrintParam`");
      }

      // Runs after createAllTables on a fresh file; forwards the event to the callbacks registered
      // with the database builder.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered no callbacks, so the loop is skipped
        // rather than failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called each time the connection opens, after any create or migrate step, so the database
      // is already at the current schema here.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before anything else so the tracker set-up and the callbacks below can reach the
        // base class's database.
        mDatabase = _db;
        // SQLite starts each connection with foreign keys off, so without this on every open, the
        // CASCADE deletes and NO ACTION checks in the table definitions would not be enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker needs the open database to set up its change tracking; it runs before the
        // user callbacks so writes they make are seen by observers.
        internalInitInvalidationTracker(_db);
        // Same null-guarded forwarding as in onCreate, this time for the open event.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations have run. For each table it builds the expected TableInfo, reads the
      // live one with TableInfo.read, and throws on the first difference, so later tables go
      // unchecked once one fails. Column arguments are name, type, not-null flag and 1-based
      // primary key position, with 0 meaning the column is not in the key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the table's column count; it affects sizing only, not
        // the result.
        final HashMap<String, TableInfo.Column> _columnsSubject = new HashMap<String, TableInfo.Column>(2);
        // Position 1 marks id as the only key column, matching INTEGER PRIMARY KEY in the create
        // statement.
        _columnsSubject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSubject.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        // Empty foreign key and index sets are part of the check: a migrated Subject table that
        // gained a foreign key or index would also fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubject = new TableInfo("Subject", _columnsSubject, _foreignKeysSubject, _indicesSubject);
        // TableInfo.read looks at the live table; a table that is missing reads back with no
        // columns, so it fails the comparison below.
        final TableInfo _existingSubject = TableInfo.read(_db, "Subject");
        // The message prints both the expected and the found structure, so a failing migration
        // shows which column, key or index differs.
        if (! _infoSubject.equals(_existingSubject)) {
          throw new IllegalStateException("Migration didn't properly handle Subject(com.landarix.phomemo.data.entity.Subject).\n"
                  + " Expected:\n" + _infoSubject + "\n"
                  + " Found:\n" + _existingSubject);
        }
        final HashMap<String, TableInfo.Column> _columnsWrongBook = new HashMap<String, TableInfo.Column>(5);
        _columnsWrongBook.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWrongBook.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        // createDate and imagePath are checked as nullable, matching their lack of NOT NULL in the
        // create statement; a migration that adds NOT NULL would fail here.
        _columnsWrongBook.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0));
        _columnsWrongBook.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        _columnsWrongBook.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWrongBook = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are referenced table, on-delete action, on-update action, local columns
        // and referenced columns, so this expects subjectId to point to Subject.id with NO ACTION
        // for both.
        _foreignKeysWrongBook.add(new TableInfo.ForeignKey("Subject", "NO ACTION", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWrongBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWrongBook = new TableInfo("WrongBook", _columnsWrongBook, _foreignKeysWrongBook, _indicesWrongBook);
        final TableInfo _existingWrongBook = TableInfo.read(_db, "WrongBook");
        if (! _infoWrongBook.equals(_existingWrongBook)) {
          throw new IllegalStateException("Migration didn't properly handle WrongBook(com.landarix.phomemo.data.entity.WrongBook).\n"
                  + " Expected:\n" + _infoWrongBook + "\n"
                  + " Found:\n" + _existingWrongBook);
        }
        // Text has fifteen columns, and all of them, including the position block, must match by
        // name, type and not-null flag.
        final HashMap<String, TableInfo.Column> _columnsText = new HashMap<String, TableInfo.Column>(15);
        _columnsText.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        _columnsText.put("size", new TableInfo.Column("size", "REAL", true, 0));
        _columnsText.put("typeface", new TableInfo.Column("typeface", "TEXT", true, 0));
        _columnsText.put("align", new TableInfo.Column("align", "INTEGER", true, 0));
        _columnsText.put("hasLine", new TableInfo.Column("hasLine", "INTEGER", true, 0));
        _columnsText.put("isBold", new TableInfo.Column("isBold", "INTEGER", true, 0));
        _columnsText.put("isItalic", new TableInfo.Column("isItalic", "INTEGER", true, 0));
        _columnsText.put("resId", new TableInfo.Column("resId", "INTEGER", true, 0));
        _columnsText.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsText.put("left", new TableInfo.Column("left", "INTEGER", true, 0));
        _columnsText.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsText.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsText.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsText.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0));
        // Position 2 puts recordId second in the composite key; a migrated table with PRIMARY
        // KEY(recordId, id) would fail, because the order differs.
        _columnsText.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysText = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE comes first because it is the on-delete action; on-update stays NO ACTION,
        // matching the create statement.
        _foreignKeysText.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesText = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoText = new TableInfo("Text", _columnsText, _foreignKeysText, _indicesText);
        final TableInfo _existingText = TableInfo.read(_db, "Text");
        if (! _infoText.equals(_existingText)) {
          throw new IllegalStateException("Migration didn't properly handle Text(com.landarix.phomemo.data.entity.Sticker.Text).\n"
                  + " Expected:\n" + _infoText + "\n"
                  + " Found:\n" + _existingText);
        }
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(13);
        _columnsImage.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0));
        _columnsImage.put("saturation", new TableInfo.Column("saturation", "INTEGER", true, 0));
        _columnsImage.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0));
        _columnsImage.put("filterFlag", new TableInfo.Column("filterFlag", "INTEGER", true, 0));
        _columnsImage.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsImage.put("imgRotation", new TableInfo.Column("imgRotation", "INTEGER", true, 0));
        _columnsImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsImage.put("left", new TableInfo.Column("left", "INTEGER", true, 0));
        _columnsImage.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsImage.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsImage.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsImage.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0));
        _columnsImage.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysImage.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("Image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "Image");
        if (! _infoImage.equals(_existingImage)) {
          throw new IllegalStateException("Migration didn't properly handle Image(com.landarix.phomemo.data.entity.Sticker.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        // The checked table is named Tables, while the entity class named in the error text below
        // is Sticker.Table; the table name is what TableInfo.read looks up.
        final HashMap<String, TableInfo.Column> _columnsTables = new HashMap<String, TableInfo.Column>(14);
        _columnsTables.put("rowCount", new TableInfo.Column("rowCount", "INTEGER", true, 0));
        _columnsTables.put("colCount", new TableInfo.Column("colCount", "INTEGER", true, 0));
        _columnsTables.put("innerLineType", new TableInfo.Column("innerLineType", "INTEGER", true, 0));
        _columnsTables.put("innerLinerColor", new TableInfo.Column("innerLinerColor", "INTEGER", true, 0));
        _columnsTables.put("outerLinerType", new TableInfo.Column("outerLinerType", "INTEGER", true, 0));
        _columnsTables.put("outerLinerColor", new TableInfo.Column("outerLinerColor", "INTEGER", true, 0));
        _columnsTables.put("strings", new TableInfo.Column("strings", "TEXT", true, 0));
        _columnsTables.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTables.put("left", new TableInfo.Column("left", "INTEGER", true, 0));
        _columnsTables.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsTables.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsTables.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsTables.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0));
        _columnsTables.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTables = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTables.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTables = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTables = new TableInfo("Tables", _columnsTables, _foreignKeysTables, _indicesTables);
        final TableInfo _existingTables = TableInfo.read(_db, "Tables");
        if (! _infoTables.equals(_existingTables)) {
          throw new IllegalStateException("Migration didn't properly handle Tables(com.landarix.phomemo.data.entity.Sticker.Table).\n"
                  + " Expected:\n" + _infoTables + "\n"
                  + " Found:\n" + _existingTables);
        }
        final HashMap<String, TableInfo.Column> _columnsEmoji = new HashMap<String, TableInfo.Column>(9);
        _columnsEmoji.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0));
        _columnsEmoji.put("imgResId", new TableInfo.Column("imgResId", "INTEGER", true, 0));
        _columnsEmoji.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEmoji.put("left", new TableInfo.Column("left", "INTEGER", true, 0));
        _columnsEmoji.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsEmoji.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsEmoji.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsEmoji.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0));
        _columnsEmoji.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmoji = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEmoji.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEmoji = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmoji = new TableInfo("Emoji", _columnsEmoji, _foreignKeysEmoji, _indicesEmoji);
        final TableInfo _existingEmoji = TableInfo.read(_db, "Emoji");
        if (! _infoEmoji.equals(_existingEmoji)) {
          throw new IllegalStateException("Migration didn't properly handle Emoji(com.landarix.phomemo.data.entity.Sticker.Emoji).\n"
                  + " Expected:\n" + _infoEmoji + "\n"
                  + " Found:\n" + _existingEmoji);
        }
        // QrCode has the smallest element column set: its text plus the shared position and
        // recordId columns.
        final HashMap<String, TableInfo.Column> _columnsQrCode = new HashMap<String, TableInfo.Column>(8);
        _columnsQrCode.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        _columnsQrCode.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQrCode.put("left", new TableInfo.Column("left", "INTEGER", true, 0));
        _columnsQrCode.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsQrCode.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsQrCode.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsQrCode.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0));
        _columnsQrCode.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrCode = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQrCode.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQrCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQrCode = new TableInfo("QrCode", _columnsQrCode, _foreignKeysQrCode, _indicesQrCode);
        final TableInfo _existingQrCode = TableInfo.read(_db, "QrCode");
        if (! _infoQrCode.equals(_existingQrCode)) {
          throw new IllegalStateException("Migration didn't properly handle QrCode(com.landarix.phomemo.data.entity.Sticker.QrCode).\n"
                  + " Expected:\n" + _infoQrCode + "\n"
                  + " Found:\n" + _existingQrCode);
        }
        // Record has no foreign keys of its own; only the element tables point to it.
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecord.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0));
        _columnsRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsRecord.put("previewPath", new TableInfo.Column("previewPath", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecord = new TableInfo("Record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
        final TableInfo _existingRecord = TableInfo.read(_db, "Record");
        if (! _infoRecord.equals(_existingRecord)) {
          throw new IllegalStateException("Migration didn't properly handle Record(com.landarix.phomemo.data.entity.Record).\n"
                  + " Expected:\n" + _infoRecord + "\n"
                  + " Found:\n" + _existingRecord);
        }
        // All four WebIconModel columns are expected as not-null, with id as the single key
        // column.
        final HashMap<String, TableInfo.Column> _columnsWebIconModel = new HashMap<String, TableInfo.Column>(4);
        _columnsWebIconModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWebIconModel.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0));
        _columnsWebIconModel.put("message", new TableInfo.Column("message", "TEXT", true, 0));
        _columnsWebIconModel.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebIconModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebIconModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebIconModel = new TableInfo("WebIconModel", _columnsWebIconModel, _foreignKeysWebIconModel, _indicesWebIconModel);
        final TableInfo _existingWebIconModel = TableInfo.read(_db, "WebIconModel");
        if (! _infoWebIconModel.equals(_existingWebIconModel)) {
          throw new IllegalStateException("Migration didn't properly handle WebIconModel(com.landarix.phomemo.data.entity.WebIconModel).\n"
                  + " Expected:\n" + _infoWebIconModel + "\n"
                  + " Found:\n" + _existingWebIconModel);
        }
        final HashMap<String, TableInfo.Column> _columnsHisLabelModel = new HashMap<String, TableInfo.Column>(4);
        // The history table's key is time, not an id column, so a migration must keep time as key
        // position 1.
        _columnsHisLabelModel.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsHisLabelModel.put("tag", new TableInfo.Column("tag", "TEXT", true, 0));
        // labelModel is the one column here checked as nullable.
        _columnsHisLabelModel.put("labelModel", new TableInfo.Column("labelModel", "TEXT", false, 0));
        _columnsHisLabelModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHisLabelModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHisLabelModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHisLabelModel = new TableInfo("HisLabelModel", _columnsHisLabelModel, _foreignKeysHisLabelModel, _indicesHisLabelModel);
        final TableInfo _existingHisLabelModel = TableInfo.read(_db, "HisLabelModel");
        if (! _infoHisLabelModel.equals(_existingHisLabelModel)) {
          throw new IllegalStateException("Migration didn't properly handle HisLabelModel(com.landarix.phomemo.ui.label.history.model.HisLabelModel).\n"
                  + " Expected:\n" + _infoHisLabelModel + "\n"
                  + " Found:\n" + _existingHisLabelModel);
        }
        // Five of the six FontMaterial columns are not in the key, and of those only materialPath
        // is checked as not-null.
        final HashMap<String, TableInfo.Column> _columnsFontMaterial = new HashMap<String, TableInfo.Column>(6);
        _columnsFontMaterial.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFontMaterial.put("materialId", new TableInfo.Column("materialId", "TEXT", false, 0));
        _columnsFontMaterial.put("materialName", new TableInfo.Column("materialName", "TEXT", false, 0));
        _columnsFontMaterial.put("materialUrl", new TableInfo.Column("materialUrl", "TEXT", false, 0));
        _columnsFontMaterial.put("typefaceThumbUrl", new TableInfo.Column("typefaceThumbUrl", "TEXT", false, 0));
        _columnsFontMaterial.put("materialPath", new TableInfo.Column("materialPath", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFontMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFontMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFontMaterial = new TableInfo("FontMaterial", _columnsFontMaterial, _foreignKeysFontMaterial, _indicesFontMaterial);
        final TableInfo _existingFontMaterial = TableInfo.read(_db, "FontMaterial");
        if (! _infoFontMaterial.equals(_existingFontMaterial)) {
          throw new IllegalStateException("Migration didn't properly handle FontMaterial(com.landarix.phomemo.api.responder.FontMaterial).\n"
                  + " Expected:\n" + _infoFontMaterial + "\n"
                  + " Found:\n" + _existingFontMaterial);
        }
        // TagsStorage is checked as id, tags and type, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTagsStorage = new HashMap<String, TableInfo.Column>(3);
        _columnsTagsStorage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTagsStorage.put("tags", new TableInfo.Column("tags", "TEXT", true, 0));
        _columnsTagsStorage.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagsStorage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagsStorage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagsStorage = new TableInfo("TagsStorage", _columnsTagsStorage, _foreignKeysTagsStorage, _indicesTagsStorage);
        final TableInfo _existingTagsStorage = TableInfo.read(_db, "TagsStorage");
        if (! _infoTagsStorage.equals(_existingTagsStorage)) {
          throw new IllegalStateException("Migration didn't properly handle TagsStorage(com.landarix.phomemo.ui.label.history.model.TagsStorage).\n"
                  + " Expected:\n" + _infoTagsStorage + "\n"
                  + " Found:\n" + _existingTagsStorage);
        }
        // PrintParam is the last table checked, so reaching the end of this block means every
        // table passed.
        final HashMap<String, TableInfo.Column> _columnsPrintParam = new HashMap<String, TableInfo.Column>(5);
        _columnsPrintParam.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPrintParam.put("Module_ID", new TableInfo.Column("Module_ID", "INTEGER", true, 0));
        _columnsPrintParam.put("Printer_Model", new TableInfo.Column("Printer_Model", "TEXT", false, 0));
        _columnsPrintParam.put("Paper_Type", new TableInfo.Column("Paper_Type", "INTEGER", true, 0));
        // Paper_Width is the only REAL column besides Text.size; a migration that stores it as
        // INTEGER would fail here.
        _columnsPrintParam.put("Paper_Width", new TableInfo.Column("Paper_Width", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrintParam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrintParam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrintParam = new TableInfo("PrintParam", _columnsPrintParam, _foreignKeysPrintParam, _indicesPrintParam);
        final TableInfo _existingPrintParam = TableInfo.read(_db, "PrintParam");
        if (! _infoPrintParam.equals(_existingPrintParam)) {
          throw new IllegalStateException("Migration didn't properly handle PrintParam(com.landarix.phomemo.data.entity.PrintParamDo).\n"
                  + " Expected:\n" + _infoPrintParam + "\n"
                  + " Found:\n" + _existingPrintParam);
        }
      }
    }, "c51128a4a15eefc5ba111eaa42d6d580", "32c743b24c411eb00b638f41b8a1a38d");
    // The file name comes from the builder configuration; under SupportSQLiteOpenHelper a null
    // name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration picks the concrete helper class; this method only supplies
    // the name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The base class calls this once to build the tracker it uses to notify observers about changed
   * tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables exactly; a table left out here would change
    // without its observers being told.
    return new InvalidationTracker(this, "Subject","WrongBook","Text","Image","Tables","Emoji","QrCode","Record","WebIconModel","HisLabelModel","FontMaterial","TagsStorage","PrintParam");
  }

  /**
   * Deletes every row in every entity table but keeps the tables and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Taking the writable database opens it first if needed, which runs the create, migrate and
    // open callbacks above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // One transaction makes the thirteen deletes succeed or fail together.
      super.beginTransaction();
      // defer_foreign_keys moves the checks to commit time and SQLite turns it off again at commit
      // or rollback, so it must be set inside the transaction, on every call.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // WrongBook rows go before their Subject parents so no NO ACTION check can fail between
      // statements.
      _db.execSQL("DELETE FROM `WrongBook`");
      _db.execSQL("DELETE FROM `Subject`");
      // The element tables are emptied before Record; clearing Record first would remove them too
      // by cascade, with the same end result.
      _db.execSQL("DELETE FROM `Text`");
      _db.execSQL("DELETE FROM `Image`");
      _db.execSQL("DELETE FROM `Tables`");
      _db.execSQL("DELETE FROM `Emoji`");
      _db.execSQL("DELETE FROM `QrCode`");
      _db.execSQL("DELETE FROM `Record`");
      _db.execSQL("DELETE FROM `WebIconModel`");
      _db.execSQL("DELETE FROM `HisLabelModel`");
      _db.execSQL("DELETE FROM `FontMaterial`");
      _db.execSQL("DELETE FROM `TagsStorage`");
      _db.execSQL("DELETE FROM `PrintParam`");
      // Without this mark, endTransaction in the finally block rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw; a transaction not marked successful is rolled back
      // here.
      super.endTransaction();
      // Turns enforcement back on only on the older path that switched it off.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still holds an outer
      // transaction, and the file is then not compacted on this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked volatile read returns the stored DAO quickly, and only
   * the first calls take the lock on this database object.
   */
  @Override
  public SubjectDao subjectDao() {
    // A non-null value here is always a fully built DAO, because the field is volatile.
    if (_subjectDao != null) {
      return _subjectDao;
    } else {
      // The lock is the database object itself, shared by all eight getters, so building one DAO
      // briefly blocks the others.
      synchronized(this) {
        // The second check matters: if two threads both saw null above, the first builds the DAO,
        // and the second finds it set here and returns that same instance.
        if(_subjectDao == null) {
          _subjectDao = new SubjectDao_Impl(this);
        }
        return _subjectDao;
      }
    }
  }

  /**
   * Same locking rule as subjectDao, storing the WrongBook DAO in _wrongBookDao.
   */
  @Override
  public WrongBookDao wrongBookDao() {
    if (_wrongBookDao != null) {
      return _wrongBookDao;
    } else {
      synchronized(this) {
        if(_wrongBookDao == null) {
          _wrongBookDao = new WrongBookDao_Impl(this);
        }
        return _wrongBookDao;
      }
    }
  }

  /**
   * Returns the one StickerDao shared by all callers of this database object.
   */
  @Override
  public StickerDao stickerDao() {
    if (_stickerDao != null) {
      return _stickerDao;
    } else {
      synchronized(this) {
        if(_stickerDao == null) {
          _stickerDao = new StickerDao_Impl(this);
        }
        return _stickerDao;
      }
    }
  }

  /**
   * Builds the WebIcon DAO on first call and hands back the same instance after that.
   */
  @Override
  public WebIconDao webIconDao() {
    if (_webIconDao != null) {
      return _webIconDao;
    } else {
      synchronized(this) {
        if(_webIconDao == null) {
          _webIconDao = new WebIconDao_Impl(this);
        }
        return _webIconDao;
      }
    }
  }

  /**
   * Returns a LabelModelDao, stored in _labelModelDao, even though the getter is named
   * boxLabelDao.
   */
  @Override
  public LabelModelDao boxLabelDao() {
    if (_labelModelDao != null) {
      return _labelModelDao;
    } else {
      synchronized(this) {
        if(_labelModelDao == null) {
          _labelModelDao = new LabelModelDao_Impl(this);
        }
        return _labelModelDao;
      }
    }
  }

  /**
   * The FontMaterial DAO follows the same lazy, locked single-instance rule.
   */
  @Override
  public FontMaterialDao fontMaterialDao() {
    if (_fontMaterialDao != null) {
      return _fontMaterialDao;
    } else {
      synchronized(this) {
        if(_fontMaterialDao == null) {
          _fontMaterialDao = new FontMaterialDao_Impl(this);
        }
        return _fontMaterialDao;
      }
    }
  }

  /**
   * Returns the shared TagsStorage DAO, building it under the database lock if it is still null.
   */
  @Override
  public TagsStorageDao tagsStorageDao() {
    if (_tagsStorageDao != null) {
      return _tagsStorageDao;
    } else {
      synchronized(this) {
        if(_tagsStorageDao == null) {
          _tagsStorageDao = new TagsStorageDao_Impl(this);
        }
        return _tagsStorageDao;
      }
    }
  }

  /**
   * The last getter, for the PrintParam DAO; like the other seven, it builds one instance per
   * database object.
   */
  @Override
  public PrintParamDao printParamDao() {
    if (_printParamDao != null) {
      return _printParamDao;
    } else {
      synchronized(this) {
        if(_printParamDao == null) {
          _printParamDao = new PrintParamDao_Impl(this);
        }
        return _printParamDao;
      }
    }
  }
}
