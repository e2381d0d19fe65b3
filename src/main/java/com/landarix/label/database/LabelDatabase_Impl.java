/*
 * Sets up a Room database over six tables: History, plus FrameInfo, TextElement, StickerElement,
 * ImageElement and BarcodeElement, whose rows point at History through history_id and are deleted
 * with it by ON DELETE CASCADE. createOpenHelper hands Room a delegate that creates the schema on
 * a fresh file, turns on foreign keys on every open, and checks the live tables against the
 * expected columns, keys and indices after they are created or migrated. createInvalidationTracker
 * lists the same six tables so observers hear about writes. clearAllTables empties all six in one
 * transaction. The DAO getters each build one DAO lazily and share it across threads through
 * volatile fields and a lock on this instance.
 */
package com.landarix.label.database;

import app.dao.BarcodeElementDao;
import app.dao.FrameInfoDao;
import app.dao.HistoryDao;
import app.dao.ImageElementDao;
import app.dao.StickerElementDao;
import app.dao.TextElementDao;
import app.dao.FrameInfoDao_Impl;
import app.dao.BarcodeElementDao_Impl;
import app.dao.HistoryDaoImpl;
import app.dao.ImageElementDaoImpl;
import app.dao.StickerElementDaoImpl;
import app.dao.TextElementDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;

/**
 * Final subclass of LabelDatabase that supplies the open helper, the invalidation tracker, table
 * clearing and the DAO instances, with each DAO built at most once per database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelDatabase_Impl extends LabelDatabase {
  // Cached DAO, null until getHistoryDao first runs. It is volatile so that a thread reading it
  // outside the lock sees a fully constructed instance once another thread has published it.
  public volatile HistoryDao _historyDao;

  // Same lazy, volatile caching as _historyDao, filled by getFrameInfoDao.
  public volatile FrameInfoDao _frameInfoDao;

  // Filled once by getTextElementDao under the instance lock.
  public volatile TextElementDao _textElementDao;

  // Filled once by getStickerElementDao under the instance lock.
  public volatile StickerElementDao _stickerElementDao;

  // Filled once by getImageElementDao under the instance lock.
  public volatile ImageElementDao _imageElementDao;

  // Filled once by getBarcodeElementDao under the instance lock.
  public volatile BarcodeElementDao _barcodeElementDao;

  // Builds the low-level open helper. The RoomOpenHelper below receives every create, open and
  // migrate event, while the factory taken from config decides which SQLite implementation
  // actually opens the file.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version is 2. RoomOpenHelper checks the two hash strings passed at the end against
    // room_master_table, so the first must stay equal to the value written in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // fold_spacing is the only History column without NOT NULL, which matches its
        // notNull=false entry in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `printer_type` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `is_auto` INTEGER NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `align` TEXT NOT NULL, `orientation` TEXT NOT NULL, `is_fold` INTEGER NOT NULL, `fold_spacing` INTEGER, PRIMARY KEY(`id`))");
        // The child tables reference History(id) with ON DELETE CASCADE, so deleting a History row
        // also removes its frame and elements once onOpen enables foreign keys. history_id is
        // nullable, and a null value is not checked against History.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FrameInfo` (`id` TEXT NOT NULL, `history_id` TEXT, `left_img_url` TEXT NOT NULL, `center_img_url` TEXT NOT NULL, `right_img_url` TEXT NOT NULL, `left_img_ratio` REAL NOT NULL, `right_img_ratio` REAL NOT NULL, `content_top_ratio` REAL NOT NULL, `content_height_ratio` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`history_id`) REFERENCES `History`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each child table gets a non-unique index on history_id. onValidateSchema expects exactly
        // these index names, so renaming one here without changing it there fails validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FrameInfo_history_id` ON `FrameInfo` (`history_id`)");
        // The index column must keep its backticks in every statement, because INDEX is an SQL
        // keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TextElement` (`text` TEXT, `text_size` INTEGER NOT NULL, `letter_space` INTEGER NOT NULL, `line_space` INTEGER NOT NULL, `is_bold` INTEGER NOT NULL, `is_under_line` INTEGER NOT NULL, `is_italic` INTEGER NOT NULL, `type_face_id` TEXT, `id` TEXT NOT NULL, `history_id` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`history_id`) REFERENCES `History`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TextElement_history_id` ON `TextElement` (`history_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StickerElement` (`sticker_img_url` TEXT, `ratio` REAL NOT NULL, `id` TEXT NOT NULL, `history_id` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`history_id`) REFERENCES `History`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_StickerElement_history_id` ON `StickerElement` (`history_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImageElement` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `history_id` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`history_id`) REFERENCES `History`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ImageElement_history_id` ON `ImageElement` (`history_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeElement` (`type` TEXT NOT NULL, `content` TEXT NOT NULL, `show_text` INTEGER NOT NULL, `text_size` INTEGER NOT NULL, `id` TEXT NOT NULL, `history_id` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`history_id`) REFERENCES `History`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BarcodeElement_history_id` ON `BarcodeElement` (`history_id`)");
        // room_master_table holds the identity hash that Room compares on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses a fixed row id with INSERT OR REPLACE, so running this again still leaves exactly
        // one hash row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed983aad7f45b5b47c9a2e225dfc954a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used on the destructive path. It drops the six data tables and leaves room_master_table
        // alone, because createAllTables overwrites its row afterwards.
        db.execSQL("DROP TABLE IF EXISTS `History`");
        db.execSQL("DROP TABLE IF EXISTS `FrameInfo`");
        db.execSQL("DROP TABLE IF EXISTS `TextElement`");
        db.execSQL("DROP TABLE IF EXISTS `StickerElement`");
        db.execSQL("DROP TABLE IF EXISTS `ImageElement`");
        db.execSQL("DROP TABLE IF EXISTS `BarcodeElement`");
        // Copies mCallbacks into a local so that the null check and the loop read the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Only notifies callbacks, because createAllTables has already built the tables by the
        // time this runs.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the opened connection on the RoomDatabase first, so the steps below and the
        // callbacks work against it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker, so writes made after this point, including those made by
        // callbacks, are observed.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops Room's full-text-search sync triggers before any migration alters tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table's expected schema with the one found in the database
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, notNull, primary-key position, default value
        // and the origin of the definition. For example, id is TEXT, not null and position 1 of
        // the key, while other columns use position 0. The map capacity of 12 equals the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(12);
        _columnsHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsHistory.put("printer_type", new TableInfo.Column("printer_type", "TEXT", true, 0, null, 1));
        _columnsHistory.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsHistory.put("is_auto", new TableInfo.Column("is_auto", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("width", new TableInfo.Column("width", "REAL", true, 0, null, 1));
        _columnsHistory.put("length", new TableInfo.Column("length", "REAL", true, 0, null, 1));
        _columnsHistory.put("align", new TableInfo.Column("align", "TEXT", true, 0, null, 1));
        _columnsHistory.put("orientation", new TableInfo.Column("orientation", "TEXT", true, 0, null, 1));
        _columnsHistory.put("is_fold", new TableInfo.Column("is_fold", "INTEGER", true, 0, null, 1));
        // notNull is false here to match the SQL, which declares fold_spacing without NOT NULL.
        _columnsHistory.put("fold_spacing", new TableInfo.Column("fold_spacing", "INTEGER", false, 0, null, 1));
        // History has no foreign keys or indices, so both sets stay empty and the live table must
        // have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        // Reads the live table's columns, keys and indices from SQLite and compares them with the
        // expected TableInfo. The order of entries in the column map does not affect the
        // comparison.
        final TableInfo _existingHistory = TableInfo.Companion.read(db, "History");
        // The first mismatch returns at once, so the tables after it are not checked. A failed
        // result makes Room throw with this message.
        if (!_infoHistory.equals(_existingHistory)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions for comparison.
          return new RoomOpenHelper.ValidationResult(false, "History(com.landarix.label.database.table.HistoryPO).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsFrameInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsFrameInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // history_id is nullable here, as in the SQL, so a FrameInfo row may have no owning
        // History.
        _columnsFrameInfo.put("history_id", new TableInfo.Column("history_id", "TEXT", false, 0, null, 1));
        _columnsFrameInfo.put("left_img_url", new TableInfo.Column("left_img_url", "TEXT", true, 0, null, 1));
        _columnsFrameInfo.put("center_img_url", new TableInfo.Column("center_img_url", "TEXT", true, 0, null, 1));
        _columnsFrameInfo.put("right_img_url", new TableInfo.Column("right_img_url", "TEXT", true, 0, null, 1));
        _columnsFrameInfo.put("left_img_ratio", new TableInfo.Column("left_img_ratio", "REAL", true, 0, null, 1));
        _columnsFrameInfo.put("right_img_ratio", new TableInfo.Column("right_img_ratio", "REAL", true, 0, null, 1));
        _columnsFrameInfo.put("content_top_ratio", new TableInfo.Column("content_top_ratio", "REAL", true, 0, null, 1));
        _columnsFrameInfo.put("content_height_ratio", new TableInfo.Column("content_height_ratio", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrameInfo = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. They mirror FOREIGN KEY(history_id) REFERENCES History(id)
        // ON UPDATE NO ACTION ON DELETE CASCADE.
        _foreignKeysFrameInfo.add(new TableInfo.ForeignKey("History", "CASCADE", "NO ACTION", Arrays.asList("history_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFrameInfo = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag (false here), columns and one sort order per
        // column.
        _indicesFrameInfo.add(new TableInfo.Index("index_FrameInfo_history_id", false, Arrays.asList("history_id"), Arrays.asList("ASC")));
        final TableInfo _infoFrameInfo = new TableInfo("FrameInfo", _columnsFrameInfo, _foreignKeysFrameInfo, _indicesFrameInfo);
        final TableInfo _existingFrameInfo = TableInfo.Companion.read(db, "FrameInfo");
        if (!_infoFrameInfo.equals(_existingFrameInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "FrameInfo(com.landarix.label.database.table.FrameInfoPO).\n"
                  + " Expected:\n" + _infoFrameInfo + "\n"
                  + " Found:\n" + _existingFrameInfo);
        }
        // TextElement has eleven columns. text and type_face_id are the nullable ones, and id is
        // still the primary key even though it is declared near the end.
        final HashMap<String, TableInfo.Column> _columnsTextElement = new HashMap<String, TableInfo.Column>(11);
        _columnsTextElement.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("text_size", new TableInfo.Column("text_size", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("letter_space", new TableInfo.Column("letter_space", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("line_space", new TableInfo.Column("line_space", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("is_bold", new TableInfo.Column("is_bold", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("is_under_line", new TableInfo.Column("is_under_line", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("is_italic", new TableInfo.Column("is_italic", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("type_face_id", new TableInfo.Column("type_face_id", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTextElement.put("history_id", new TableInfo.Column("history_id", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextElement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTextElement.add(new TableInfo.ForeignKey("History", "CASCADE", "NO ACTION", Arrays.asList("history_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTextElement = new HashSet<TableInfo.Index>(1);
        _indicesTextElement.add(new TableInfo.Index("index_TextElement_history_id", false, Arrays.asList("history_id"), Arrays.asList("ASC")));
        final TableInfo _infoTextElement = new TableInfo("TextElement", _columnsTextElement, _foreignKeysTextElement, _indicesTextElement);
        final TableInfo _existingTextElement = TableInfo.Companion.read(db, "TextElement");
        if (!_infoTextElement.equals(_existingTextElement)) {
          return new RoomOpenHelper.ValidationResult(false, "TextElement(com.landarix.label.database.table.TextElementPO).\n"
                  + " Expected:\n" + _infoTextElement + "\n"
                  + " Found:\n" + _existingTextElement);
        }
        // StickerElement: sticker_img_url may be null, while ratio is a non-null REAL.
        final HashMap<String, TableInfo.Column> _columnsStickerElement = new HashMap<String, TableInfo.Column>(5);
        _columnsStickerElement.put("sticker_img_url", new TableInfo.Column("sticker_img_url", "TEXT", false, 0, null, 1));
        _columnsStickerElement.put("ratio", new TableInfo.Column("ratio", "REAL", true, 0, null, 1));
        _columnsStickerElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStickerElement.put("history_id", new TableInfo.Column("history_id", "TEXT", false, 0, null, 1));
        _columnsStickerElement.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerElement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStickerElement.add(new TableInfo.ForeignKey("History", "CASCADE", "NO ACTION", Arrays.asList("history_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStickerElement = new HashSet<TableInfo.Index>(1);
        _indicesStickerElement.add(new TableInfo.Index("index_StickerElement_history_id", false, Arrays.asList("history_id"), Arrays.asList("ASC")));
        final TableInfo _infoStickerElement = new TableInfo("StickerElement", _columnsStickerElement, _foreignKeysStickerElement, _indicesStickerElement);
        final TableInfo _existingStickerElement = TableInfo.Companion.read(db, "StickerElement");
        if (!_infoStickerElement.equals(_existingStickerElement)) {
          return new RoomOpenHelper.ValidationResult(false, "StickerElement(com.landarix.label.database.table.StickerElementPO).\n"
                  + " Expected:\n" + _infoStickerElement + "\n"
                  + " Found:\n" + _existingStickerElement);
        }
        // ImageElement has four columns, and path is its only data column besides the shared id,
        // history_id and index.
        final HashMap<String, TableInfo.Column> _columnsImageElement = new HashMap<String, TableInfo.Column>(4);
        _columnsImageElement.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsImageElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsImageElement.put("history_id", new TableInfo.Column("history_id", "TEXT", false, 0, null, 1));
        _columnsImageElement.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageElement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysImageElement.add(new TableInfo.ForeignKey("History", "CASCADE", "NO ACTION", Arrays.asList("history_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesImageElement = new HashSet<TableInfo.Index>(1);
        _indicesImageElement.add(new TableInfo.Index("index_ImageElement_history_id", false, Arrays.asList("history_id"), Arrays.asList("ASC")));
        final TableInfo _infoImageElement = new TableInfo("ImageElement", _columnsImageElement, _foreignKeysImageElement, _indicesImageElement);
        final TableInfo _existingImageElement = TableInfo.Companion.read(db, "ImageElement");
        if (!_infoImageElement.equals(_existingImageElement)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageElement(com.landarix.label.database.table.ImageElementPO).\n"
                  + " Expected:\n" + _infoImageElement + "\n"
                  + " Found:\n" + _existingImageElement);
        }
        // BarcodeElement is checked last. A mismatch here still rejects the whole schema even when
        // every earlier table matched.
        final HashMap<String, TableInfo.Column> _columnsBarcodeElement = new HashMap<String, TableInfo.Column>(7);
        _columnsBarcodeElement.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBarcodeElement.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsBarcodeElement.put("show_text", new TableInfo.Column("show_text", "INTEGER", true, 0, null, 1));
        _columnsBarcodeElement.put("text_size", new TableInfo.Column("text_size", "INTEGER", true, 0, null, 1));
        _columnsBarcodeElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBarcodeElement.put("history_id", new TableInfo.Column("history_id", "TEXT", false, 0, null, 1));
        _columnsBarcodeElement.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarcodeElement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBarcodeElement.add(new TableInfo.ForeignKey("History", "CASCADE", "NO ACTION", Arrays.asList("history_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBarcodeElement = new HashSet<TableInfo.Index>(1);
        _indicesBarcodeElement.add(new TableInfo.Index("index_BarcodeElement_history_id", false, Arrays.asList("history_id"), Arrays.asList("ASC")));
        final TableInfo _infoBarcodeElement = new TableInfo("BarcodeElement", _columnsBarcodeElement, _foreignKeysBarcodeElement, _indicesBarcodeElement);
        final TableInfo _existingBarcodeElement = TableInfo.Companion.read(db, "BarcodeElement");
        if (!_infoBarcodeElement.equals(_existingBarcodeElement)) {
          return new RoomOpenHelper.ValidationResult(false, "BarcodeElement(com.landarix.label.database.table.BarcodeElementPO).\n"
                  + " Expected:\n" + _infoBarcodeElement + "\n"
                  + " Found:\n" + _existingBarcodeElement);
        }
        // Reached only when all six tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ed983aad7f45b5b47c9a2e225dfc954a", "e2981ef63f1f2b2cef376455c37f7fe8");
    // Passes the database name and the RoomOpenHelper callback to the factory, which builds the
    // SQLite helper that calls back into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqLiteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The trailing names are
    // the tables whose writes notify observers, and they must cover every table a query can read.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "History","FrameInfo","TextElement","StickerElement","ImageElement","BarcodeElement");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless main-thread queries were allowed, since deleting
    // and vacuuming can block.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or none is.
      beginTransaction();
      // Defers foreign key checks to commit, so deleting History before its child tables does not
      // fail on an intermediate state. By commit all six tables are empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `History`");
      _db.execSQL("DELETE FROM `FrameInfo`");
      _db.execSQL("DELETE FROM `TextElement`");
      _db.execSQL("DELETE FROM `StickerElement`");
      _db.execSQL("DELETE FROM `ImageElement`");
      _db.execSQL("DELETE FROM `BarcodeElement`");
      setTransactionSuccessful();
    } finally {
      // Runs even after an exception and ends the transaction, which is rolled back if
      // setTransactionSuccessful was not reached, before the maintenance steps below.
      endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main database file. The cursor is
      // closed right away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, that transaction is still open here and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, meaning none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(FrameInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(TextElementDao.class, Collections.emptyList());
    _typeConvertersMap.put(StickerElementDao.class, Collections.emptyList());
    _typeConvertersMap.put(ImageElementDao.class, Collections.emptyList());
    _typeConvertersMap.put(BarcodeElementDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined for this schema, so the list stays empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking. The unlocked read returns a cached DAO cheaply, and the second null
  // check inside the lock stops two racing threads from each building one. The DAO receives this
  // database instance.
  @Override
  public HistoryDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }

  // Same lazy, locked creation as getHistoryDao. All getters share the lock on this instance, so
  // creating one DAO briefly blocks creation of the others.
  @Override
  public FrameInfoDao getFrameInfoDao() {
    if (_frameInfoDao != null) {
      return _frameInfoDao;
    } else {
      synchronized(this) {
        if(_frameInfoDao == null) {
          _frameInfoDao = new FrameInfoDao_Impl(this);
        }
        return _frameInfoDao;
      }
    }
  }

  // Builds the TextElement DAO once, under the same lock as the other getters.
  @Override
  public TextElementDao getTextElementDao() {
    if (_textElementDao != null) {
      return _textElementDao;
    } else {
      synchronized(this) {
        if(_textElementDao == null) {
          _textElementDao = new TextElementDaoImpl(this);
        }
        return _textElementDao;
      }
    }
  }

  // Builds the StickerElement DAO once, under the same lock as the other getters.
  @Override
  public StickerElementDao getStickerElementDao() {
    if (_stickerElementDao != null) {
      return _stickerElementDao;
    } else {
      synchronized(this) {
        if(_stickerElementDao == null) {
          _stickerElementDao = new StickerElementDaoImpl(this);
        }
        return _stickerElementDao;
      }
    }
  }

  // Builds the ImageElement DAO once, under the same lock as the other getters.
  @Override
  public ImageElementDao getImageElementDao() {
    if (_imageElementDao != null) {
      return _imageElementDao;
    } else {
      synchronized(this) {
        if(_imageElementDao == null) {
          _imageElementDao = new ImageElementDaoImpl(this);
        }
        return _imageElementDao;
      }
    }
  }

  // Builds the BarcodeElement DAO once, under the same lock as the other getters.
  @Override
  public BarcodeElementDao getBarcodeElementDao() {
    if (_barcodeElementDao != null) {
      return _barcodeElementDao;
    } else {
      synchronized(this) {
        if(_barcodeElementDao == null) {
          _barcodeElementDao = new BarcodeElementDao_Impl(this);
        }
        return _barcodeElementDao;
      }
    }
  }
}
