package com.landarix.note.database;

import database.dao.BorderElementDao;
import dao.BorderElementDaoImpl;
import database.dao.ImageElementDao;
import dao.ImageElementDaoImpl;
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

import G1.h_2;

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

import m.N_2;

/**
 * Both suppressions are class-wide, so they also hide warnings in code added to this class later.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDatabase_Impl extends NoteDatabase {
  // Each DAO field starts null and is filled at most once by its getter below. The fields must
  // stay volatile: the getters read them without a lock, and volatile makes that read see a fully
  // constructed DAO rather than a half-published one.
  public volatile BorderElementDao borderElementDao;

  public volatile NoteRecordDao noteRecordDao;

  public volatile TextElementDao textElementDao;

  public volatile ImageElementDao imageElementDao;

  public volatile StickerElementDao stickerElementDao;

  public volatile TableElementDao tableElementDao;

  public volatile QRCodeElementDao qrCodeElementDao;

  // Deletes every row of every table, then checkpoints the WAL and vacuums outside a transaction.
  @Override
  public void f() {
    c();
    final L1.d_2 _db = s().G0();
    try {
      e();
      // SQLite resets defer_foreign_keys when each transaction ends. It therefore has to be issued
      // on every call, not once per connection. It postpones foreign key checks to commit, so the
      // seven DELETEs below can run in any order without a constraint error midway.
      _db.G2("PRAGMA defer_foreign_keys = TRUE");
      // NoteRecord is cleared first, and ON DELETE CASCADE removes every child row whose record_id
      // matches. record_id is nullable in all six child tables, though, and rows holding NULL
      // there are never reached by a cascade. The explicit DELETEs that follow are still needed to
      // empty those tables.
      _db.G2("DELETE FROM `NoteRecord`");
      _db.G2("DELETE FROM `TextElement`");
      _db.G2("DELETE FROM `ImageElement`");
      _db.G2("DELETE FROM `StickerElement`");
      _db.G2("DELETE FROM `TableElement`");
      _db.G2("DELETE FROM `QRCodeElement`");
      _db.G2("DELETE FROM `BorderElement`");
      Q();
    } finally {
      k();
      // wal_checkpoint returns a result row, so it is issued as a query. The cursor is closed at
      // once so it does not hold the statement open. Checkpointing first moves WAL pages into the
      // main file before the VACUUM below rebuilds it.
      _db.q3("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.t3()) {
        _db.G2("VACUUM");
      }
    }
  }

  @Override
  @N_2
  public InvalidationTracker i() {
    // Both maps are empty because the schema has no virtual-table shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these seven table names are tracked. A new table must be added here as well as in the
    // schema, or observers of it are never notified of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NoteRecord","TextElement","ImageElement","StickerElement","TableElement","QRCodeElement","BorderElement");
  }

  @Override
  @N_2
  public L1.f_2 j(@N_2 final DatabaseConfiguration config) {
    // The 8 is the schema version. Raising it without a matching migration makes opening an older
    // file fail or fall back to whatever destructive behaviour the configuration allows.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Creates all tables and indices and records the schema identity hash.
      @Override
      public void a(@N_2 final L1.d_2 db) {
        // Every child table's record_id column references NoteRecord(id). NoteRecord therefore has
        // to exist for the child tables to be usable, even though SQLite only resolves foreign key
        // targets when rows are written.
        final String _stmt1 = "CREATE TABLE IF NOT EXISTS `NoteRecord` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`id`))";
        db.G2(_stmt1);
        final String _stmt2 = "CREATE TABLE IF NOT EXISTS `TextElement` (`text` TEXT, `bubble_id` INTEGER NOT NULL, `typeface_id` TEXT, `text_size` INTEGER NOT NULL, `is_bold` INTEGER NOT NULL, `is_underline` INTEGER NOT NULL, `is_italic` INTEGER NOT NULL, `align` TEXT NOT NULL, `line_spacing` REAL NOT NULL, `letter_spacing` REAL NOT NULL, `isVip` INTEGER NOT NULL, `resource_id` TEXT, `is_content_changed` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.G2(_stmt2);
        // An index on the child key lets a delete from NoteRecord find the cascading rows without
        // scanning the whole child table. Each child table below gets the same index.
        final String _stmt3 = "CREATE INDEX IF NOT EXISTS `index_TextElement_record_id` ON `TextElement` (`record_id`)";
        db.G2(_stmt3);
        final String _stmt4 = "CREATE TABLE IF NOT EXISTS `ImageElement` (`is_flip_x` INTEGER NOT NULL, `is_flip_y` INTEGER NOT NULL, `filter_id` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `contrast` INTEGER NOT NULL, `isMaterial` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `resource_id` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.G2(_stmt4);
        final String _stmt5 = "CREATE INDEX IF NOT EXISTS `index_ImageElement_record_id` ON `ImageElement` (`record_id`)";
        db.G2(_stmt5);
        final String _stmt6 = "CREATE TABLE IF NOT EXISTS `StickerElement` (`sticker_url` TEXT NOT NULL, `is_flip` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `resource_id` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.G2(_stmt6);
        final String _stmt7 = "CREATE INDEX IF NOT EXISTS `index_StickerElement_record_id` ON `StickerElement` (`record_id`)";
        db.G2(_stmt7);
        final String _stmt8 = "CREATE TABLE IF NOT EXISTS `TableElement` (`row_count` INTEGER NOT NULL, `col_count` INTEGER NOT NULL, `border_style` TEXT NOT NULL, `border_color` INTEGER NOT NULL, `line_style` TEXT NOT NULL, `line_color` INTEGER NOT NULL, `cell_list` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.G2(_stmt8);
        final String _stmt9 = "CREATE INDEX IF NOT EXISTS `index_TableElement_record_id` ON `TableElement` (`record_id`)";
        db.G2(_stmt9);
        final String _stmt10 = "CREATE TABLE IF NOT EXISTS `QRCodeElement` (`content` TEXT, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.G2(_stmt10);
        final String _stmt11 = "CREATE INDEX IF NOT EXISTS `index_QRCodeElement_record_id` ON `QRCodeElement` (`record_id`)";
        db.G2(_stmt11);
        final String _stmt12 = "CREATE TABLE IF NOT EXISTS `BorderElement` (`border_id` TEXT, `image_url` TEXT, `path` TEXT, `isVip` INTEGER NOT NULL, `id` TEXT NOT NULL, `record_id` TEXT, `center_x` REAL, `center_y` REAL, `width` REAL, `height` REAL, `degree` REAL NOT NULL, `update_time` INTEGER NOT NULL, `actualCenterX` INTEGER NOT NULL, `actualCenterY` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`record_id`) REFERENCES `NoteRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        db.G2(_stmt12);
        final String _stmt13 = "CREATE INDEX IF NOT EXISTS `index_BorderElement_record_id` ON `BorderElement` (`record_id`)";
        db.G2(_stmt13);
        // room_master_table keeps a single row with the fixed id 42. INSERT OR REPLACE makes a
        // rerun overwrite that row instead of adding a second one.
        final String _stmt14 = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
        db.G2(_stmt14);
        final String _stmt15 = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ddc2e1ce4b9b626af1403e03f97a74ee')";
        db.G2(_stmt15);
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void b(@N_2 final L1.d_2 db) {
        // NoteRecord is dropped first. With foreign_keys on, SQLite empties a table before
        // dropping it, so the cascade clears linked child rows. The child tables are then dropped
        // whole.
        final String _stmt1 = "DROP TABLE IF EXISTS `NoteRecord`";
        db.G2(_stmt1);
        final String _stmt2 = "DROP TABLE IF EXISTS `TextElement`";
        db.G2(_stmt2);
        final String _stmt3 = "DROP TABLE IF EXISTS `ImageElement`";
        db.G2(_stmt3);
        final String _stmt4 = "DROP TABLE IF EXISTS `StickerElement`";
        db.G2(_stmt4);
        final String _stmt5 = "DROP TABLE IF EXISTS `TableElement`";
        db.G2(_stmt5);
        final String _stmt6 = "DROP TABLE IF EXISTS `QRCodeElement`";
        db.G2(_stmt6);
        final String _stmt7 = "DROP TABLE IF EXISTS `BorderElement`";
        db.G2(_stmt7);
        // The callback list may be null, so each loop here and below checks it before iterating.
        final List<? extends RoomDatabase.Callback> _callbacks = NoteDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(@N_2 final L1.d_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = NoteDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(@N_2 final L1.d_2 db) {
        NoteDatabase_Impl.this.a = db;
        final String _stmt1 = "PRAGMA foreign_keys = ON";
        db.G2(_stmt1);
        NoteDatabase_Impl.this.D(db);
        final List<? extends RoomDatabase.Callback> _callbacks = NoteDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(@N_2 final L1.d_2 db) {
      }

      @Override
      public void f(@N_2 final L1.d_2 db) {
        G1.c_2.b(db);
      }

      // Compares each table on disk with the schema the entities expect.
      @Override
      @N_2
      public RoomOpenHelper.ValidationResult g(@N_2 final L1.d_2 db) {
        // Each table check below mirrors the matching CREATE TABLE in a() exactly. The third
        // argument is true exactly where the column is NOT NULL. The fourth is 1 only for id, the
        // PRIMARY KEY, and 0 elsewhere. A column, type or nullability that differs from the file
        // on disk fails validation.
        final HashMap<String, h_2.a_2> _columnsNoteRecord = new HashMap<String, h_2.a_2>(5);
        _columnsNoteRecord.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsNoteRecord.put("type", new h_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsNoteRecord.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsNoteRecord.put("is_vip", new h_2.a_2("is_vip", "INTEGER", true, 0, null, 1));
        _columnsNoteRecord.put("user_id", new h_2.a_2("user_id", "TEXT", true, 0, null, 1));
        final HashSet<h_2.d_2> _foreignKeysNoteRecord = new HashSet<h_2.d_2>(0);
        final HashSet<h_2.f_2> _indicesNoteRecord = new HashSet<h_2.f_2>(0);
        final h_2 _infoNoteRecord = new h_2("NoteRecord", _columnsNoteRecord, _foreignKeysNoteRecord, _indicesNoteRecord);
        final h_2 _existingNoteRecord = h_2.a(db, "NoteRecord");
        // Checks stop at the first table that differs, so the returned message names only that one
        // table. The message contains both the expected and the found description to show which
        // column or key differs.
        if (!_infoNoteRecord.equals(_existingNoteRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "NoteRecord(com.landarix.note.database.tabel.NoteRecordPO).\n"
                  + " Expected:\n" + _infoNoteRecord + "\n"
                  + " Found:\n" + _existingNoteRecord);
        }
        // The initial capacity equals the column count. For TextElement that is 24: text through
        // is_content_changed (13), id and record_id (2), center_x, center_y, width and height (4),
        // and degree, update_time, actualCenterX, actualCenterY and locked (5).
        final HashMap<String, h_2.a_2> _columnsTextElement = new HashMap<String, h_2.a_2>(24);
        _columnsTextElement.put("text", new h_2.a_2("text", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("bubble_id", new h_2.a_2("bubble_id", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("typeface_id", new h_2.a_2("typeface_id", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("text_size", new h_2.a_2("text_size", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("is_bold", new h_2.a_2("is_bold", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("is_underline", new h_2.a_2("is_underline", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("is_italic", new h_2.a_2("is_italic", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("align", new h_2.a_2("align", "TEXT", true, 0, null, 1));
        _columnsTextElement.put("line_spacing", new h_2.a_2("line_spacing", "REAL", true, 0, null, 1));
        _columnsTextElement.put("letter_spacing", new h_2.a_2("letter_spacing", "REAL", true, 0, null, 1));
        _columnsTextElement.put("isVip", new h_2.a_2("isVip", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("resource_id", new h_2.a_2("resource_id", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("is_content_changed", new h_2.a_2("is_content_changed", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTextElement.put("record_id", new h_2.a_2("record_id", "TEXT", false, 0, null, 1));
        _columnsTextElement.put("center_x", new h_2.a_2("center_x", "REAL", false, 0, null, 1));
        _columnsTextElement.put("center_y", new h_2.a_2("center_y", "REAL", false, 0, null, 1));
        _columnsTextElement.put("width", new h_2.a_2("width", "REAL", false, 0, null, 1));
        _columnsTextElement.put("height", new h_2.a_2("height", "REAL", false, 0, null, 1));
        _columnsTextElement.put("degree", new h_2.a_2("degree", "REAL", true, 0, null, 1));
        _columnsTextElement.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("actualCenterX", new h_2.a_2("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("actualCenterY", new h_2.a_2("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsTextElement.put("locked", new h_2.a_2("locked", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.d_2> _foreignKeysTextElement = new HashSet<h_2.d_2>(1);
        // The arguments give ON DELETE before ON UPDATE, matching "ON UPDATE NO ACTION ON DELETE
        // CASCADE" in the CREATE statement. Swapping them would describe a different key and fail
        // the comparison.
        _foreignKeysTextElement.add(new h_2.d_2("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<h_2.f_2> _indicesTextElement = new HashSet<h_2.f_2>(1);
        _indicesTextElement.add(new h_2.f_2("index_TextElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final h_2 _infoTextElement = new h_2("TextElement", _columnsTextElement, _foreignKeysTextElement, _indicesTextElement);
        final h_2 _existingTextElement = h_2.a(db, "TextElement");
        if (!_infoTextElement.equals(_existingTextElement)) {
          return new RoomOpenHelper.ValidationResult(false, "TextElement(com.landarix.note.database.tabel.TextElementPO).\n"
                  + " Expected:\n" + _infoTextElement + "\n"
                  + " Found:\n" + _existingTextElement);
        }
        // 19 columns: the 7 image-specific ones, resource_id, and the 11 shared columns from id to
        // locked.
        final HashMap<String, h_2.a_2> _columnsImageElement = new HashMap<String, h_2.a_2>(19);
        _columnsImageElement.put("is_flip_x", new h_2.a_2("is_flip_x", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("is_flip_y", new h_2.a_2("is_flip_y", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("filter_id", new h_2.a_2("filter_id", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("brightness", new h_2.a_2("brightness", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("contrast", new h_2.a_2("contrast", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("isMaterial", new h_2.a_2("isMaterial", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("isVip", new h_2.a_2("isVip", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("resource_id", new h_2.a_2("resource_id", "TEXT", false, 0, null, 1));
        _columnsImageElement.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsImageElement.put("record_id", new h_2.a_2("record_id", "TEXT", false, 0, null, 1));
        _columnsImageElement.put("center_x", new h_2.a_2("center_x", "REAL", false, 0, null, 1));
        _columnsImageElement.put("center_y", new h_2.a_2("center_y", "REAL", false, 0, null, 1));
        _columnsImageElement.put("width", new h_2.a_2("width", "REAL", false, 0, null, 1));
        _columnsImageElement.put("height", new h_2.a_2("height", "REAL", false, 0, null, 1));
        _columnsImageElement.put("degree", new h_2.a_2("degree", "REAL", true, 0, null, 1));
        _columnsImageElement.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("actualCenterX", new h_2.a_2("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("actualCenterY", new h_2.a_2("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsImageElement.put("locked", new h_2.a_2("locked", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.d_2> _foreignKeysImageElement = new HashSet<h_2.d_2>(1);
        _foreignKeysImageElement.add(new h_2.d_2("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<h_2.f_2> _indicesImageElement = new HashSet<h_2.f_2>(1);
        _indicesImageElement.add(new h_2.f_2("index_ImageElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final h_2 _infoImageElement = new h_2("ImageElement", _columnsImageElement, _foreignKeysImageElement, _indicesImageElement);
        final h_2 _existingImageElement = h_2.a(db, "ImageElement");
        if (!_infoImageElement.equals(_existingImageElement)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageElement(com.landarix.note.database.tabel.ImageElementPO).\n"
                  + " Expected:\n" + _infoImageElement + "\n"
                  + " Found:\n" + _existingImageElement);
        }
        // 15 columns: sticker_url, is_flip, isVip, resource_id, and the 11 shared columns.
        final HashMap<String, h_2.a_2> _columnsStickerElement = new HashMap<String, h_2.a_2>(15);
        _columnsStickerElement.put("sticker_url", new h_2.a_2("sticker_url", "TEXT", true, 0, null, 1));
        _columnsStickerElement.put("is_flip", new h_2.a_2("is_flip", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("isVip", new h_2.a_2("isVip", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("resource_id", new h_2.a_2("resource_id", "TEXT", false, 0, null, 1));
        _columnsStickerElement.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsStickerElement.put("record_id", new h_2.a_2("record_id", "TEXT", false, 0, null, 1));
        _columnsStickerElement.put("center_x", new h_2.a_2("center_x", "REAL", false, 0, null, 1));
        _columnsStickerElement.put("center_y", new h_2.a_2("center_y", "REAL", false, 0, null, 1));
        _columnsStickerElement.put("width", new h_2.a_2("width", "REAL", false, 0, null, 1));
        _columnsStickerElement.put("height", new h_2.a_2("height", "REAL", false, 0, null, 1));
        _columnsStickerElement.put("degree", new h_2.a_2("degree", "REAL", true, 0, null, 1));
        _columnsStickerElement.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("actualCenterX", new h_2.a_2("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("actualCenterY", new h_2.a_2("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsStickerElement.put("locked", new h_2.a_2("locked", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.d_2> _foreignKeysStickerElement = new HashSet<h_2.d_2>(1);
        _foreignKeysStickerElement.add(new h_2.d_2("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<h_2.f_2> _indicesStickerElement = new HashSet<h_2.f_2>(1);
        _indicesStickerElement.add(new h_2.f_2("index_StickerElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final h_2 _infoStickerElement = new h_2("StickerElement", _columnsStickerElement, _foreignKeysStickerElement, _indicesStickerElement);
        final h_2 _existingStickerElement = h_2.a(db, "StickerElement");
        if (!_infoStickerElement.equals(_existingStickerElement)) {
          return new RoomOpenHelper.ValidationResult(false, "StickerElement(com.landarix.note.database.tabel.StickerElementPO).\n"
                  + " Expected:\n" + _infoStickerElement + "\n"
                  + " Found:\n" + _existingStickerElement);
        }
        // 18 columns: the 7 table-specific ones from row_count to cell_list, plus the 11 shared
        // columns.
        final HashMap<String, h_2.a_2> _columnsTableElement = new HashMap<String, h_2.a_2>(18);
        _columnsTableElement.put("row_count", new h_2.a_2("row_count", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("col_count", new h_2.a_2("col_count", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("border_style", new h_2.a_2("border_style", "TEXT", true, 0, null, 1));
        _columnsTableElement.put("border_color", new h_2.a_2("border_color", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("line_style", new h_2.a_2("line_style", "TEXT", true, 0, null, 1));
        _columnsTableElement.put("line_color", new h_2.a_2("line_color", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("cell_list", new h_2.a_2("cell_list", "TEXT", false, 0, null, 1));
        _columnsTableElement.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTableElement.put("record_id", new h_2.a_2("record_id", "TEXT", false, 0, null, 1));
        _columnsTableElement.put("center_x", new h_2.a_2("center_x", "REAL", false, 0, null, 1));
        _columnsTableElement.put("center_y", new h_2.a_2("center_y", "REAL", false, 0, null, 1));
        _columnsTableElement.put("width", new h_2.a_2("width", "REAL", false, 0, null, 1));
        _columnsTableElement.put("height", new h_2.a_2("height", "REAL", false, 0, null, 1));
        _columnsTableElement.put("degree", new h_2.a_2("degree", "REAL", true, 0, null, 1));
        _columnsTableElement.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("actualCenterX", new h_2.a_2("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("actualCenterY", new h_2.a_2("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsTableElement.put("locked", new h_2.a_2("locked", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.d_2> _foreignKeysTableElement = new HashSet<h_2.d_2>(1);
        _foreignKeysTableElement.add(new h_2.d_2("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<h_2.f_2> _indicesTableElement = new HashSet<h_2.f_2>(1);
        _indicesTableElement.add(new h_2.f_2("index_TableElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final h_2 _infoTableElement = new h_2("TableElement", _columnsTableElement, _foreignKeysTableElement, _indicesTableElement);
        final h_2 _existingTableElement = h_2.a(db, "TableElement");
        if (!_infoTableElement.equals(_existingTableElement)) {
          return new RoomOpenHelper.ValidationResult(false, "TableElement(com.landarix.note.database.tabel.TableElementPO).\n"
                  + " Expected:\n" + _infoTableElement + "\n"
                  + " Found:\n" + _existingTableElement);
        }
        // 12 columns: content plus the 11 shared columns. This is the only child table without
        // isVip or resource_id.
        final HashMap<String, h_2.a_2> _columnsQRCodeElement = new HashMap<String, h_2.a_2>(12);
        _columnsQRCodeElement.put("content", new h_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsQRCodeElement.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsQRCodeElement.put("record_id", new h_2.a_2("record_id", "TEXT", false, 0, null, 1));
        _columnsQRCodeElement.put("center_x", new h_2.a_2("center_x", "REAL", false, 0, null, 1));
        _columnsQRCodeElement.put("center_y", new h_2.a_2("center_y", "REAL", false, 0, null, 1));
        _columnsQRCodeElement.put("width", new h_2.a_2("width", "REAL", false, 0, null, 1));
        _columnsQRCodeElement.put("height", new h_2.a_2("height", "REAL", false, 0, null, 1));
        _columnsQRCodeElement.put("degree", new h_2.a_2("degree", "REAL", true, 0, null, 1));
        _columnsQRCodeElement.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsQRCodeElement.put("actualCenterX", new h_2.a_2("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsQRCodeElement.put("actualCenterY", new h_2.a_2("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsQRCodeElement.put("locked", new h_2.a_2("locked", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.d_2> _foreignKeysQRCodeElement = new HashSet<h_2.d_2>(1);
        _foreignKeysQRCodeElement.add(new h_2.d_2("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<h_2.f_2> _indicesQRCodeElement = new HashSet<h_2.f_2>(1);
        _indicesQRCodeElement.add(new h_2.f_2("index_QRCodeElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final h_2 _infoQRCodeElement = new h_2("QRCodeElement", _columnsQRCodeElement, _foreignKeysQRCodeElement, _indicesQRCodeElement);
        final h_2 _existingQRCodeElement = h_2.a(db, "QRCodeElement");
        if (!_infoQRCodeElement.equals(_existingQRCodeElement)) {
          return new RoomOpenHelper.ValidationResult(false, "QRCodeElement(com.landarix.note.database.tabel.QRCodeElementPO).\n"
                  + " Expected:\n" + _infoQRCodeElement + "\n"
                  + " Found:\n" + _existingQRCodeElement);
        }
        // 15 columns: border_id, image_url, path, isVip, and the 11 shared columns.
        final HashMap<String, h_2.a_2> _columnsBorderElement = new HashMap<String, h_2.a_2>(15);
        _columnsBorderElement.put("border_id", new h_2.a_2("border_id", "TEXT", false, 0, null, 1));
        _columnsBorderElement.put("image_url", new h_2.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsBorderElement.put("path", new h_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsBorderElement.put("isVip", new h_2.a_2("isVip", "INTEGER", true, 0, null, 1));
        _columnsBorderElement.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsBorderElement.put("record_id", new h_2.a_2("record_id", "TEXT", false, 0, null, 1));
        _columnsBorderElement.put("center_x", new h_2.a_2("center_x", "REAL", false, 0, null, 1));
        _columnsBorderElement.put("center_y", new h_2.a_2("center_y", "REAL", false, 0, null, 1));
        _columnsBorderElement.put("width", new h_2.a_2("width", "REAL", false, 0, null, 1));
        _columnsBorderElement.put("height", new h_2.a_2("height", "REAL", false, 0, null, 1));
        _columnsBorderElement.put("degree", new h_2.a_2("degree", "REAL", true, 0, null, 1));
        _columnsBorderElement.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsBorderElement.put("actualCenterX", new h_2.a_2("actualCenterX", "INTEGER", true, 0, null, 1));
        _columnsBorderElement.put("actualCenterY", new h_2.a_2("actualCenterY", "INTEGER", true, 0, null, 1));
        _columnsBorderElement.put("locked", new h_2.a_2("locked", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.d_2> _foreignKeysBorderElement = new HashSet<h_2.d_2>(1);
        _foreignKeysBorderElement.add(new h_2.d_2("NoteRecord", "CASCADE", "NO ACTION", Arrays.asList("record_id"), Arrays.asList("id")));
        final HashSet<h_2.f_2> _indicesBorderElement = new HashSet<h_2.f_2>(1);
        _indicesBorderElement.add(new h_2.f_2("index_BorderElement_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final h_2 _infoBorderElement = new h_2("BorderElement", _columnsBorderElement, _foreignKeysBorderElement, _indicesBorderElement);
        final h_2 _existingBorderElement = h_2.a(db, "BorderElement");
        if (!_infoBorderElement.equals(_existingBorderElement)) {
          return new RoomOpenHelper.ValidationResult(false, "BorderElement(com.landarix.note.database.tabel.BorderElementPO).\n"
                  + " Expected:\n" + _infoBorderElement + "\n"
                  + " Found:\n" + _existingBorderElement);
        }
        // This is reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ddc2e1ce4b9b626af1403e03f97a74ee", "182491db24b0a6c39f781814cb0d2eee");
    final L1.f_2.b_2 _sqliteConfig = L1.f_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final L1.f_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  @N_2
  public List<D1.b_2> m(@N_2 final Map<Class<? extends D1.a_2>, D1.a_2> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is always empty, whatever specs are passed in.
    return new ArrayList<D1.b_2>();
  }

  @Override
  @N_2
  public Set<Class<? extends D1.a_2>> u() {
    // No auto-migration spec classes are required, so this set is always empty.
    final HashSet<Class<? extends D1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends D1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @N_2
  public Map<Class<?>, List<Class<?>>> v() {
    // All seven DAOs map to empty lists. None of them needs a type converter, because every column
    // stored is TEXT, INTEGER or REAL.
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

  // The DAO is created lazily, at most once per database object. The unlocked read serves the
  // common case. The second null check inside the lock stops two threads from each building an
  // instance when both saw null.
  @Override
  public BorderElementDao borderElementDao() {
    if (borderElementDao != null) {
      return borderElementDao;
    } else {
      synchronized(this) {
        if(borderElementDao == null) {
          borderElementDao = new BorderElementDaoImpl(this);
        }
        return borderElementDao;
      }
    }
  }

  // Same lazy single-instance pattern as borderElementDao().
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

  // Same lazy single-instance pattern as borderElementDao().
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

  // Same lazy single-instance pattern as borderElementDao().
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

  // Same lazy single-instance pattern as borderElementDao().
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

  // Same lazy single-instance pattern as borderElementDao().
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

  // Same lazy single-instance pattern as borderElementDao().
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
