/*
 * Opens, creates, checks and clears a Room SQLite database with seven tables: a NoteRecord parent
 * and six element tables (text, image, sticker, table, QR code and border), each linked to it
 * through record_id with cascading delete. createOpenHelper wires a RoomOpenHelper delegate whose
 * callbacks run when the file is created, opened, migrated or validated; onOpen turns on foreign
 * keys for the connection and starts the invalidation tracker, which watches the same seven tables
 * listed in createInvalidationTracker. The schema is written out several times: in the CREATE
 * statements, in the expected TableInfo objects of onValidateSchema, and in the table lists of
 * clearAllTables, dropAllTables and the tracker. These copies must change together. DAO
 * implementations are built lazily, one per database instance, and each receives this database
 * object.
 */
package com.landarix.note.database;

import database.dao.BorderElementDao;
import database.dao.BorderElementDaoImpl;
import database.dao.ImageElementDao;
import database.dao.ImageElementDaoImpl;
import database.dao.NoteRecordDao;
import database.dao.NoteRecordDaoImpl;
import database.dao.QRCodeElementDao;
import database.dao.QRCodeElementDaoImpl;
import database.dao.StickerElementDao;
import database.dao.StickerElementDaoImpl;
import database.dao.TableElementDao;
import database.dao.TableElementDaoImpl;
import database.dao.TextElementDao;
import database.dao.TextElementDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete subclass of NoteDatabase that overrides its open-helper, invalidation, migration,
 * type-converter and DAO methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDatabase_Impl extends NoteDatabase {
  // Cached DAO instances, null until their getter first runs. They are volatile so a thread that
  // skips the lock in a getter still sees a fully built object once the reference is non-null.
  public volatile BorderElementDao borderElementDao;

  public volatile NoteRecordDao noteRecordDao;

  public volatile TextElementDao textElementDao;

  public volatile ImageElementDao imageElementDao;

  public volatile StickerElementDao stickerElementDao;

  public volatile TableElementDao tableElementDao;

  public volatile QRCodeElementDao qrCodeElementDao;

  // Deletes every row of every table, then checkpoints the WAL and vacuums outside a transaction.
  @Override
  public void clearAllTables() {
    // Room's check throws when this runs on the main thread, because deleting every table and
    // vacuuming can block for a long time.
    assertNotMainThread();
    // Getting the writable database opens the file if needed, so the open, create and migration
    // callbacks below may run before any delete.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's own transaction methods rather than _db's, so the invalidation tracker
      // is involved and observers of these tables learn of the deletes once the transaction ends.
      beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // NoteRecord goes first. With foreign keys on, the cascade already removes every element row
      // linked to a note, and the later DELETEs clear the rest, such as element rows whose
      // record_id is null.
      _db.execSQL("DELETE FROM `NoteRecord`");
      _db.execSQL("DELETE FROM `TextElement`");
      _db.execSQL("DELETE FROM `ImageElement`");
      _db.execSQL("DELETE FROM `StickerElement`");
      _db.execSQL("DELETE FROM `TableElement`");
      _db.execSQL("DELETE FROM `QRCodeElement`");
      _db.execSQL("DELETE FROM `BorderElement`");
      // If any DELETE throws, this line is skipped and endTransaction rolls everything back, so no
      // table is left partly cleared.
      setTransactionSuccessful();
    } finally {
      // In the finally block, so the transaction is always closed, and the checkpoint and vacuum
      // still run after a failed delete.
      endTransaction();
      // A full WAL checkpoint writes the log back into the main database file before it is
      // compacted. The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped clearAllTables in an
      // outer transaction, inTransaction is still true here and the space is simply not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // This schema has no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names are the tables whose writes invalidate observing queries. A table added to the
    // schema but left off this list would never trigger a refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NoteRecord","TextElement","ImageElement","StickerElement","TableElement","QRCodeElement","BorderElement");
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is built with schema version 8. RoomOpenHelper compares this with the file's
    // stored version to decide whether to create tables, run migrations or only open the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Creates all tables and indices and records the schema identity hash.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The parent table: a TEXT primary key and only NOT NULL columns. Every element table
        // points at its id.
        final String _stmt1 = "CREATE TABLE IF NOT EXISTS `NoteRecord` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`id`))";
        db.execSQL(_stmt1);
        // The columns from record_id through locked repeat in all six element tables. record_id is
        // nullable, so an element may exist without a note, and deleting its note removes it
        // through ON DELETE CASCADE.
        final String _stmt2 = "CREATE TABLE IF NOT EXISTS `TextElement` (`text` TEXT, `bubble_id` INTEGER NOT NULL, `typeface_id` TEXT, `text_size` INTEGER NOT NULL, `is_bold` INTEGER NOT NULL, `is_underline` INTEGER NOT NULL, `is_italic` INTEGER NOT NULL, `align` TEXT NOT NULL, `line_spacing` REAL NOT NULL, `letter_spacing` REAL NOT NULL, `isVip` INTEGER NOT NULL, `resource_id` TEXT, `is_content_changed` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.execSQL(_stmt2);
        // SQLite does not index foreign-key columns by itself. This index speeds up lookups by
        // note and the cascade's search for child rows when a NoteRecord is deleted.
        final String _stmt3 = "CREATE INDEX IF NOT EXISTS `index_TextElement_record_id` ON `TextElement` (`record_id`)";
        db.execSQL(_stmt3);
        // Image element table. It shares the common geometry columns and has the same cascading
        // link to NoteRecord.
        final String _stmt4 = "CREATE TABLE IF NOT EXISTS `ImageElement` (`is_flip_x` INTEGER NOT NULL, `is_flip_y` INTEGER NOT NULL, `filter_id` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `contrast` INTEGER NOT NULL, `isMaterial` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `resource_id` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.execSQL(_stmt4);
        final String _stmt5 = "CREATE INDEX IF NOT EXISTS `index_ImageElement_record_id` ON `ImageElement` (`record_id`)";
        db.execSQL(_stmt5);
        // sticker_url is NOT NULL here, so inserting a sticker without a URL fails at the database
        // level.
        final String _stmt6 = "CREATE TABLE IF NOT EXISTS `StickerElement` (`sticker_url` TEXT NOT NULL, `is_flip` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `resource_id` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.execSQL(_stmt6);
        final String _stmt7 = "CREATE INDEX IF NOT EXISTS `index_StickerElement_record_id` ON `StickerElement` (`record_id`)";
        db.execSQL(_stmt7);
        // cell_list is the only nullable column specific to the table element; its row and column
        // counts, styles and colours are all required.
        final String _stmt8 = "CREATE TABLE IF NOT EXISTS `TableElement` (`row_count` INTEGER NOT NULL, `col_count` INTEGER NOT NULL, `border_style` TEXT NOT NULL, `border_color` INTEGER NOT NULL, `line_style` TEXT NOT NULL, `line_color` INTEGER NOT NULL, `cell_list` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.execSQL(_stmt8);
        final String _stmt9 = "CREATE INDEX IF NOT EXISTS `index_TableElement_record_id` ON `TableElement` (`record_id`)";
        db.execSQL(_stmt9);
        // The QR code element adds only a nullable content column to the common ones.
        final String _stmt10 = "CREATE TABLE IF NOT EXISTS `QRCodeElement` (`content` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.execSQL(_stmt10);
        final String _stmt11 = "CREATE INDEX IF NOT EXISTS `index_QRCodeElement_record_id` ON `QRCodeElement` (`record_id`)";
        db.execSQL(_stmt11);
        // Border element table; border_id, image_url and path may all be null.
        final String _stmt12 = "CREATE TABLE IF NOT EXISTS `BorderElement` (`border_id` TEXT, `image_url` TEXT, `path` TEXT, `isVip` INTEGER NOT NULL, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.execSQL(_stmt12);
        final String _stmt13 = "CREATE INDEX IF NOT EXISTS `index_BorderElement_record_id` ON `BorderElement` (`record_id`)";
        db.execSQL(_stmt13);
        // Holds a single row keyed by a fixed id, so INSERT OR REPLACE overwrites it rather than
        // adding rows.
        final String _stmt14 = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
        db.execSQL(_stmt14);
        // The stored hash must equal the first hash string passed to RoomOpenHelper after this
        // delegate. If the two differ, the identity check on the next open fails.
        final String _stmt15 = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ddc2e1ce4b9b626af1403e03f97a74ee')";
        db.execSQL(_stmt15);
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a missing or partial schema without error.
        final String _stmt1 = "DROP TABLE IF EXISTS `NoteRecord`";
        db.execSQL(_stmt1);
        final String _stmt2 = "DROP TABLE IF EXISTS `TextElement`";
        db.execSQL(_stmt2);
        final String _stmt3 = "DROP TABLE IF EXISTS `ImageElement`";
        db.execSQL(_stmt3);
        final String _stmt4 = "DROP TABLE IF EXISTS `StickerElement`";
        db.execSQL(_stmt4);
        final String _stmt5 = "DROP TABLE IF EXISTS `TableElement`";
        db.execSQL(_stmt5);
        final String _stmt6 = "DROP TABLE IF EXISTS `QRCodeElement`";
        db.execSQL(_stmt6);
        final String _stmt7 = "DROP TABLE IF EXISTS `BorderElement`";
        db.execSQL(_stmt7);
        // The callback list may be null when none were registered, hence the check. Each callback
        // is told that the existing data was discarded.
        final List<? extends RoomDatabase.Callback> _callbacks = NoteDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables, so callbacks can rely on the tables
        // existing.
        final List<? extends RoomDatabase.Callback> _callbacks = NoteDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        NoteDatabase_Impl.this.mDatabase = db;
        final String _stmt1 = "PRAGMA foreign_keys = ON";
        db.execSQL(_stmt1);
        NoteDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = NoteDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Nothing needs to run after migrations for this schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations run. This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table on disk with the schema the entities expect.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Initial capacity equals the five columns. Each Column gets the name, declared type,
        // not-null flag and primary-key position, which is 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsNoteRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsNoteRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNoteRecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNoteRecord.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsNoteRecord.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0, null, 1));
        _columnsNoteRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        // NoteRecord declares no foreign keys or indices, so its expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoteRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoteRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoteRecord = new TableInfo("NoteRecord", _columnsNoteRecord, _foreignKeysNoteRecord, _indicesNoteRecord);
        final TableInfo _existingNoteRecord = TableInfo.read(db, "NoteRecord");
        // The first mismatch returns at once and later tables are not checked. The message names
        // the entity class and prints both descriptions, so a broken migration shows exactly which
        // column or key differs.
        if (!_infoNoteRecord.equals(_existingNoteRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "NoteRecord(com.landarix.note.database.tabel.NoteRecordPO).\n"
                  + " Expected:\n" + _infoNoteRecord + "\n"
                  + " Found:\n" + _existingNoteRecord);
        }
        // Capacity 24 matches the column count. For example, a migration that added
        // is_content_changed as TEXT NOT NULL would read back with notNull true against false
        // here, and validation would fail on TextElement.
        final HashMap<String, TableInfo.Column> _columnsTextElement = new HashMap<String, TableInfo.Column>(24);
        _columnsTextElement.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("bubble_id", new TableInfo.Column("bubble_id", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("typeface_id", new TableInfo.Column("typeface_id", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("text_size", new TableInfo.Column("text_size", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("is_bold", new TableInfo.Column("is_bold", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("is_underline", new TableInfo.Column("is_underline", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("is_italic", new TableInfo.Column("is_italic", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("align", new TableInfo.Column("align", "TEXT", true, 0, null, 1));
        _columnsTextElement.put("line_spacing", new TableInfo.Column("line_spacing", "REAL", true, 0, null, 1));
        _columnsTextElement.put("letter_spacing", new TableInfo.Column("letter_spacing", "REAL", true, 0, null, 1));
        _columnsTextElement.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("is_content_changed", new TableInfo.Column("is_content_changed", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTextElement.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("center_x", new TableInfo.Column("center_x", "REAL", false, 0, null, 1));
        _columnsTextElement.put("center_y", new TableInfo.Column("center_y", "REAL", false, 0, null, 1));
        _columnsTextElement.put("width", new TableInfo.Column("width", "REAL", false, 0, null, 1));
        _columnsTextElement.put("height", new TableInfo.Column("height", "REAL", false, 0, null, 1));
        _columnsTextElement.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, 1));
        _columnsTextElement.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("actualCenterX", new TableInfo.Column("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("actualCenterY", new TableInfo.Column("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextElement = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the on-delete action, the on-update action, the child
        // columns and the parent columns. They must mirror ON UPDATE NO ACTION ON DELETE CASCADE
        // in the CREATE statement.
        _foreignKeysTextElement.add(new TableInfo.ForeignKey("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTextElement = new HashSet<TableInfo.Index>(1);
        // A non-unique, ascending, single-column index. Its name must match the CREATE INDEX
        // statement exactly.
        _indicesTextElement.add(new TableInfo.Index("index_TextElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final TableInfo _infoTextElement = new TableInfo("TextElement", _columnsTextElement, _foreignKeysTextElement, _indicesTextElement);
        final TableInfo _existingTextElement = TableInfo.read(db, "TextElement");
        if (!_infoTextElement.equals(_existingTextElement)) {
          return new RoomOpenHelper.ValidationResult(false, "TextElement(com.landarix.note.database.tabel.TextElementPO).\n"
                  + " Expected:\n" + _infoTextElement + "\n"
                  + " Found:\n" + _existingTextElement);
        }
        // Nineteen columns: seven image-specific plus the twelve shared element columns.
        final HashMap<String, TableInfo.Column> _columnsImageElement = new HashMap<String, TableInfo.Column>(19);
        _columnsImageElement.put("is_flip_x", new TableInfo.Column("is_flip_x", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("is_flip_y", new TableInfo.Column("is_flip_y", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("filter_id", new TableInfo.Column("filter_id", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("contrast", new TableInfo.Column("contrast", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("isMaterial", new TableInfo.Column("isMaterial", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, 1));
        _columnsImageElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsImageElement.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
        _columnsImageElement.put("center_x", new TableInfo.Column("center_x", "REAL", false, 0, null, 1));
        _columnsImageElement.put("center_y", new TableInfo.Column("center_y", "REAL", false, 0, null, 1));
        _columnsImageElement.put("width", new TableInfo.Column("width", "REAL", false, 0, null, 1));
        _columnsImageElement.put("height", new TableInfo.Column("height", "REAL", false, 0, null, 1));
        _columnsImageElement.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, 1));
        _columnsImageElement.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("actualCenterX", new TableInfo.Column("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("actualCenterY", new TableInfo.Column("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageElement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysImageElement.add(new TableInfo.ForeignKey("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesImageElement = new HashSet<TableInfo.Index>(1);
        _indicesImageElement.add(new TableInfo.Index("index_ImageElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final TableInfo _infoImageElement = new TableInfo("ImageElement", _columnsImageElement, _foreignKeysImageElement, _indicesImageElement);
        final TableInfo _existingImageElement = TableInfo.read(db, "ImageElement");
        if (!_infoImageElement.equals(_existingImageElement)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageElement(com.landarix.note.database.tabel.ImageElementPO).\n"
                  + " Expected:\n" + _infoImageElement + "\n"
                  + " Found:\n" + _existingImageElement);
        }
        // Fifteen columns: three sticker-specific plus the twelve shared ones. sticker_url is the
        // only required TEXT column among them.
        final HashMap<String, TableInfo.Column> _columnsStickerElement = new HashMap<String, TableInfo.Column>(15);
        _columnsStickerElement.put("sticker_url", new TableInfo.Column("sticker_url", "TEXT", true, 0, null, 1));
        _columnsStickerElement.put("is_flip", new TableInfo.Column("is_flip", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, 1));
        _columnsStickerElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStickerElement.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
        _columnsStickerElement.put("center_x", new TableInfo.Column("center_x", "REAL", false, 0, null, 1));
        _columnsStickerElement.put("center_y", new TableInfo.Column("center_y", "REAL", false, 0, null, 1));
        _columnsStickerElement.put("width", new TableInfo.Column("width", "REAL", false, 0, null, 1));
        _columnsStickerElement.put("height", new TableInfo.Column("height", "REAL", false, 0, null, 1));
        _columnsStickerElement.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, 1));
        _columnsStickerElement.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("actualCenterX", new TableInfo.Column("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("actualCenterY", new TableInfo.Column("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerElement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStickerElement.add(new TableInfo.ForeignKey("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStickerElement = new HashSet<TableInfo.Index>(1);
        _indicesStickerElement.add(new TableInfo.Index("index_StickerElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final TableInfo _infoStickerElement = new TableInfo("StickerElement", _columnsStickerElement, _foreignKeysStickerElement, _indicesStickerElement);
        final TableInfo _existingStickerElement = TableInfo.read(db, "StickerElement");
        if (!_infoStickerElement.equals(_existingStickerElement)) {
          return new RoomOpenHelper.ValidationResult(false, "StickerElement(com.landarix.note.database.tabel.StickerElementPO).\n"
                  + " Expected:\n" + _infoStickerElement + "\n"
                  + " Found:\n" + _existingStickerElement);
        }
        // Eighteen columns: row and column counts, styles, colours and cell_list, then the twelve
        // shared ones.
        final HashMap<String, TableInfo.Column> _columnsTableElement = new HashMap<String, TableInfo.Column>(18);
        _columnsTableElement.put("row_count", new TableInfo.Column("row_count", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("col_count", new TableInfo.Column("col_count", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("border_style", new TableInfo.Column("border_style", "TEXT", true, 0, null, 1));
        _columnsTableElement.put("border_color", new TableInfo.Column("border_color", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("line_style", new TableInfo.Column("line_style", "TEXT", true, 0, null, 1));
        _columnsTableElement.put("line_color", new TableInfo.Column("line_color", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("cell_list", new TableInfo.Column("cell_list", "TEXT", false, 0, null, 1));
        _columnsTableElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTableElement.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
        _columnsTableElement.put("center_x", new TableInfo.Column("center_x", "REAL", false, 0, null, 1));
        _columnsTableElement.put("center_y", new TableInfo.Column("center_y", "REAL", false, 0, null, 1));
        _columnsTableElement.put("width", new TableInfo.Column("width", "REAL", false, 0, null, 1));
        _columnsTableElement.put("height", new TableInfo.Column("height", "REAL", false, 0, null, 1));
        _columnsTableElement.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, 1));
        _columnsTableElement.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("actualCenterX", new TableInfo.Column("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("actualCenterY", new TableInfo.Column("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableElement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTableElement.add(new TableInfo.ForeignKey("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTableElement = new HashSet<TableInfo.Index>(1);
        _indicesTableElement.add(new TableInfo.Index("index_TableElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final TableInfo _infoTableElement = new TableInfo("TableElement", _columnsTableElement, _foreignKeysTableElement, _indicesTableElement);
        final TableInfo _existingTableElement = TableInfo.read(db, "TableElement");
        if (!_infoTableElement.equals(_existingTableElement)) {
          return new RoomOpenHelper.ValidationResult(false, "TableElement(com.landarix.note.database.tabel.TableElementPO).\n"
                  + " Expected:\n" + _infoTableElement + "\n"
                  + " Found:\n" + _existingTableElement);
        }
        // Twelve columns. The QR element is content plus exactly the twelve shared columns.
        final HashMap<String, TableInfo.Column> _columnsQRCodeElement = new HashMap<String, TableInfo.Column>(12);
        _columnsQRCodeElement.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsQRCodeElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsQRCodeElement.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
        _columnsQRCodeElement.put("center_x", new TableInfo.Column("center_x", "REAL", false, 0, null, 1));
        _columnsQRCodeElement.put("center_y", new TableInfo.Column("center_y", "REAL", false, 0, null, 1));
        _columnsQRCodeElement.put("width", new TableInfo.Column("width", "REAL", false, 0, null, 1));
        _columnsQRCodeElement.put("height", new TableInfo.Column("height", "REAL", false, 0, null, 1));
        _columnsQRCodeElement.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, 1));
        _columnsQRCodeElement.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsQRCodeElement.put("actualCenterX", new TableInfo.Column("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsQRCodeElement.put("actualCenterY", new TableInfo.Column("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsQRCodeElement.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQRCodeElement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQRCodeElement.add(new TableInfo.ForeignKey("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQRCodeElement = new HashSet<TableInfo.Index>(1);
        _indicesQRCodeElement.add(new TableInfo.Index("index_QRCodeElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final TableInfo _infoQRCodeElement = new TableInfo("QRCodeElement", _columnsQRCodeElement, _foreignKeysQRCodeElement, _indicesQRCodeElement);
        final TableInfo _existingQRCodeElement = TableInfo.read(db, "QRCodeElement");
        if (!_infoQRCodeElement.equals(_existingQRCodeElement)) {
          return new RoomOpenHelper.ValidationResult(false, "QRCodeElement(com.landarix.note.database.tabel.QRCodeElementPO).\n"
                  + " Expected:\n" + _infoQRCodeElement + "\n"
                  + " Found:\n" + _existingQRCodeElement);
        }
        // Fifteen columns: border_id, image_url, path and isVip, then the shared ones.
        final HashMap<String, TableInfo.Column> _columnsBorderElement = new HashMap<String, TableInfo.Column>(15);
        _columnsBorderElement.put("border_id", new TableInfo.Column("border_id", "TEXT", false, 0, null, 1));
        _columnsBorderElement.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsBorderElement.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsBorderElement.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
        _columnsBorderElement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBorderElement.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
        _columnsBorderElement.put("center_x", new TableInfo.Column("center_x", "REAL", false, 0, null, 1));
        _columnsBorderElement.put("center_y", new TableInfo.Column("center_y", "REAL", false, 0, null, 1));
        _columnsBorderElement.put("width", new TableInfo.Column("width", "REAL", false, 0, null, 1));
        _columnsBorderElement.put("height", new TableInfo.Column("height", "REAL", false, 0, null, 1));
        _columnsBorderElement.put("degree", new TableInfo.Column("degree", "REAL", true, 0, null, 1));
        _columnsBorderElement.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsBorderElement.put("actualCenterX", new TableInfo.Column("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsBorderElement.put("actualCenterY", new TableInfo.Column("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsBorderElement.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBorderElement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBorderElement.add(new TableInfo.ForeignKey("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBorderElement = new HashSet<TableInfo.Index>(1);
        _indicesBorderElement.add(new TableInfo.Index("index_BorderElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final TableInfo _infoBorderElement = new TableInfo("BorderElement", _columnsBorderElement, _foreignKeysBorderElement, _indicesBorderElement);
        final TableInfo _existingBorderElement = TableInfo.read(db, "BorderElement");
        if (!_infoBorderElement.equals(_existingBorderElement)) {
          return new RoomOpenHelper.ValidationResult(false, "BorderElement(com.landarix.note.database.tabel.BorderElementPO).\n"
                  + " Expected:\n" + _infoBorderElement + "\n"
                  + " Found:\n" + _existingBorderElement);
        }
        // Reached only when all seven tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ddc2e1ce4b9b626af1403e03f97a74ee", "182491db24b0a6c39f781814cb0d2eee");
    // The RoomOpenHelper is the SQLite callback, so every open of the named file passes through
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Uses whichever factory the configuration carries, so the underlying SQLite implementation is
    // chosen outside this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so a new empty list is returned on each call.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because there are no auto-migrations that would need a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a type converter supplied through
    // the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NoteRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(TextElementDao.class, Collections.emptyList());
    _typeConvertersMap.put(ImageElementDao.class, Collections.emptyList());
    _typeConvertersMap.put(StickerElementDao.class, Collections.emptyList());
    _typeConvertersMap.put(TableElementDao.class, Collections.emptyList());
    _typeConvertersMap.put(QRCodeElementDao.class, Collections.emptyList());
    _typeConvertersMap.put(BorderElementDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Double-checked locking: one BorderElementDaoImpl per database instance, created on first use.
  // The other DAO getters repeat this pattern.
  @Override
  public BorderElementDao borderElementDao() {
    // Fast path without locking once the DAO exists. This is correct only because the field is
    // volatile.
    if (borderElementDao != null) {
      return borderElementDao;
    } else {
      // Locks on the database object. The second null check stops two threads that both saw null
      // from building two instances.
      synchronized(this) {
        if(borderElementDao == null) {
          borderElementDao = new BorderElementDaoImpl(this);
        }
        return borderElementDao;
      }
    }
  }

  // Same lazy single-instance pattern for the note record DAO.
  @Override
  public NoteRecordDao noteRecordDao() {
    if (noteRecordDao != null) {
      return noteRecordDao;
    } else {
      synchronized(this) {
        if(noteRecordDao == null) {
          noteRecordDao = new NoteRecordDaoImpl(this);
        }
        return noteRecordDao;
      }
    }
  }

  // Same pattern for text elements, sharing the lock on this with the other getters.
  @Override
  public TextElementDao textElementDao() {
    if (textElementDao != null) {
      return textElementDao;
    } else {
      synchronized(this) {
        if(textElementDao == null) {
          textElementDao = new TextElementDaoImpl(this);
        }
        return textElementDao;
      }
    }
  }

  // Same pattern for image elements.
  @Override
  public ImageElementDao imageElementDao() {
    if (imageElementDao != null) {
      return imageElementDao;
    } else {
      synchronized(this) {
        if(imageElementDao == null) {
          imageElementDao = new ImageElementDaoImpl(this);
        }
        return imageElementDao;
      }
    }
  }

  // Same pattern for sticker elements.
  @Override
  public StickerElementDao stickerElementDao() {
    if (stickerElementDao != null) {
      return stickerElementDao;
    } else {
      synchronized(this) {
        if(stickerElementDao == null) {
          stickerElementDao = new StickerElementDaoImpl(this);
        }
        return stickerElementDao;
      }
    }
  }

  // Same pattern for table elements.
  @Override
  public TableElementDao tableElementDao() {
    if (tableElementDao != null) {
      return tableElementDao;
    } else {
      synchronized(this) {
        if(tableElementDao == null) {
          tableElementDao = new TableElementDaoImpl(this);
        }
        return tableElementDao;
      }
    }
  }

  // Same pattern for QR code elements. Every DAO receives this database, so all of them share one
  // connection pool and one invalidation tracker.
  @Override
  public QRCodeElementDao qrCodeElementDao() {
    if (qrCodeElementDao != null) {
      return qrCodeElementDao;
    } else {
      synchronized(this) {
        if(qrCodeElementDao == null) {
          qrCodeElementDao = new QRCodeElementDaoImpl(this);
        }
        return qrCodeElementDao;
      }
    }
  }
}
