/*
 * Persists edit records and the stickers placed on them: one Record row per saved piece of work,
 * and rows in one table per sticker kind that point back to it through recordId. Five Columns
 * descriptors each know one kind's table, its own column names, and how to create, bind and read
 * that kind. Because of them, insertSticker, deleteStickers, readStickers and liveStickers are
 * written once, and each public per-kind method only picks a descriptor. Writes run in a
 * transaction each. The blocking reads assert they are not inside a suspending transaction, while
 * the LiveData reads rerun whenever their table changes.
 */
package com.landarix.phomemo.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.phomemo.data.entity.Record;
import com.landarix.phomemo.data.entity.Sticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of StickerDao: the Record table and its five sticker tables (Text, QrCode,
 * Emoji, Image, Tables), each sticker keyed on (id, recordId) and removed with its record.
 */
public class StickerDao_Impl implements StickerDao {
  /**
   * The seven shared sticker columns, in the order insertSticker binds them after a kind's own
   * columns.
   */
  private static final String BASE_COLUMNS = "`id`,`left`,`top`,`width`,`height`,`rotation`,`recordId`";

  private final RoomDatabase __db;

  /** Binds and reads one sticker kind's own columns, which come before the base columns. */
  private abstract static class Columns<T extends Sticker> {
    /**
     * The table name as written into the SQL text, between backticks, for insert, delete and
     * select.
     */
    final String table;
    /**
     * A kind's own columns in bind order: names[k] is parameter k+1, and bind must fill exactly
     * names.length parameters before the base columns start.
     */
    final String[] names;

    Columns(String table, String... names) {
      this.table = table;
      this.names = names;
    }

    /**
     * Returns an empty instance that readStickers fills from one cursor row.
     */
    abstract T create();

    abstract void bind(SupportSQLiteStatement stmt, T value);

    abstract void read(Cursor cursor, T value);
  }

  /**
   * Eight own columns, so the base columns take parameters 9 to 15; the three booleans are stored
   * as 1 or 0 and read back as true for any non-zero value.
   */
  private static final Columns<Sticker.Text> TEXT = new Columns<Sticker.Text>("Text", "text", "size", "typeface", "align", "hasLine", "isBold", "isItalic", "resId") {
    Sticker.Text create() { return new Sticker.Text(); }

    void bind(SupportSQLiteStatement s, Sticker.Text v) {
      s.bindString(1, v.getText());
      s.bindDouble(2, v.getSize());
      s.bindString(3, v.getTypeface());
      s.bindLong(4, v.getAlign());
      s.bindLong(5, v.getHasLine() ? 1 : 0);
      s.bindLong(6, v.isBold() ? 1 : 0);
      s.bindLong(7, v.isItalic() ? 1 : 0);
      s.bindLong(8, v.getResId());
    }

    void read(Cursor c, Sticker.Text v) {
      v.setText(c.getString(c.getColumnIndexOrThrow("text")));
      v.setSize(c.getFloat(c.getColumnIndexOrThrow("size")));
      v.setTypeface(c.getString(c.getColumnIndexOrThrow("typeface")));
      v.setAlign(c.getInt(c.getColumnIndexOrThrow("align")));
      v.setHasLine(c.getInt(c.getColumnIndexOrThrow("hasLine")) != 0);
      v.setBold(c.getInt(c.getColumnIndexOrThrow("isBold")) != 0);
      v.setItalic(c.getInt(c.getColumnIndexOrThrow("isItalic")) != 0);
      v.setResId(c.getInt(c.getColumnIndexOrThrow("resId")));
    }
  };

  /**
   * One own column, so id is parameter 2 and recordId parameter 8.
   */
  private static final Columns<Sticker.QrCode> QRCODE = new Columns<Sticker.QrCode>("QrCode", "text") {
    Sticker.QrCode create() { return new Sticker.QrCode(); }

    void bind(SupportSQLiteStatement s, Sticker.QrCode v) {
      s.bindString(1, v.getText());
    }

    void read(Cursor c, Sticker.QrCode v) {
      v.setText(c.getString(c.getColumnIndexOrThrow("text")));
    }
  };

  private static final Columns<Sticker.Emoji> EMOJI = new Columns<Sticker.Emoji>("Emoji", "imgPath", "imgResId") {
    Sticker.Emoji create() { return new Sticker.Emoji(); }

    void bind(SupportSQLiteStatement s, Sticker.Emoji v) {
      s.bindString(1, v.getImgPath());
      s.bindLong(2, v.getImgResId());
    }

    void read(Cursor c, Sticker.Emoji v) {
      v.setImgPath(c.getString(c.getColumnIndexOrThrow("imgPath")));
      v.setImgResId(c.getInt(c.getColumnIndexOrThrow("imgResId")));
    }
  };

  /**
   * Six own columns, so the base columns take parameters 7 to 13.
   */
  private static final Columns<Sticker.Image> IMAGE = new Columns<Sticker.Image>("Image", "brightness", "saturation", "imgPath", "filterFlag", "description", "imgRotation") {
    Sticker.Image create() { return new Sticker.Image(); }

    void bind(SupportSQLiteStatement s, Sticker.Image v) {
      s.bindLong(1, v.getBrightness());
      s.bindLong(2, v.getSaturation());
      s.bindString(3, v.getImgPath());
      s.bindLong(4, v.getFilterFlag());
      s.bindString(5, v.getDescription());
      s.bindLong(6, v.getImgRotation());
    }

    void read(Cursor c, Sticker.Image v) {
      v.setBrightness(c.getInt(c.getColumnIndexOrThrow("brightness")));
      v.setSaturation(c.getInt(c.getColumnIndexOrThrow("saturation")));
      v.setImgPath(c.getString(c.getColumnIndexOrThrow("imgPath")));
      v.setFilterFlag(c.getInt(c.getColumnIndexOrThrow("filterFlag")));
      v.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
      v.setImgRotation(c.getInt(c.getColumnIndexOrThrow("imgRotation")));
    }
  };

  /**
   * The table is named Tables, not Table; the last of the seven own columns, strings, is kept as
   * one text value.
   */
  private static final Columns<Sticker.Table> TABLE = new Columns<Sticker.Table>("Tables", "rowCount", "colCount", "innerLineType", "innerLinerColor", "outerLinerType", "outerLinerColor", "strings") {
    Sticker.Table create() { return new Sticker.Table(); }

    void bind(SupportSQLiteStatement s, Sticker.Table v) {
      s.bindLong(1, v.getRowCount());
      s.bindLong(2, v.getColCount());
      s.bindLong(3, v.getInnerLineType());
      s.bindLong(4, v.getInnerLinerColor());
      s.bindLong(5, v.getOuterLinerType());
      s.bindLong(6, v.getOuterLinerColor());
      s.bindString(7, v.getStrings());
    }

    void read(Cursor c, Sticker.Table v) {
      v.setRowCount(c.getInt(c.getColumnIndexOrThrow("rowCount")));
      v.setColCount(c.getInt(c.getColumnIndexOrThrow("colCount")));
      v.setInnerLineType(c.getInt(c.getColumnIndexOrThrow("innerLineType")));
      v.setInnerLinerColor(c.getInt(c.getColumnIndexOrThrow("innerLinerColor")));
      v.setOuterLinerType(c.getInt(c.getColumnIndexOrThrow("outerLinerType")));
      v.setOuterLinerColor(c.getInt(c.getColumnIndexOrThrow("outerLinerColor")));
      v.setStrings(c.getString(c.getColumnIndexOrThrow("strings")));
    }
  };

  private final EntityInsertionAdapter<Record> __insertionAdapterOfRecord;

  private final EntityDeletionOrUpdateAdapter<Record> __deletionAdapterOfRecord;

  public StickerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL in the statement; INSERT OR ABORT throws on a
        // constraint clash.
        return "INSERT OR ABORT INTO `Record` (`id`,`updateTime`,`type`,`previewPath`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getUpdateTime());
        stmt.bindLong(3, value.getType());
        stmt.bindString(4, value.getPreviewPath());
      }
    };
    this.__deletionAdapterOfRecord = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Builds the INSERT for the kind on every call. For QRCODE, names becomes `text`, and marks
   * becomes ?, so the SQL lists `text` and then the seven base columns against eight placeholders.
   * Unlike the Record insert, the id goes in as bound, so an id of 0 is stored as 0. Returns the
   * row id SQLite reports for the new row.
   */
  private <T extends Sticker> long insertSticker(final Columns<T> columns, T value) {
    StringBuilder names = new StringBuilder();
    StringBuilder marks = new StringBuilder();
    for (String name : columns.names) {
      names.append('`').append(name).append("`,");
      marks.append("?,");
    }
    // The seven literal placeholders match the seven names in BASE_COLUMNS; changing one means
    // changing the other.
    final String sql = "INSERT OR ABORT INTO `" + columns.table + "` (" + names + BASE_COLUMNS + ") VALUES (" + marks + "?,?,?,?,?,?,?)";
    EntityInsertionAdapter<T> adapter = new EntityInsertionAdapter<T>(__db) {
      @Override
      public String createQuery() {
        return sql;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T v) {
        columns.bind(stmt, v);
        // Base parameters start right after the kind's own ones: with TEXT's eight names, id is 9
        // and recordId 15.
        int i = columns.names.length;
        stmt.bindLong(i + 1, v.getId());
        stmt.bindLong(i + 2, v.getLeft());
        stmt.bindLong(i + 3, v.getTop());
        stmt.bindLong(i + 4, v.getWidth());
        stmt.bindLong(i + 5, v.getHeight());
        stmt.bindLong(i + 6, v.getRotation());
        stmt.bindLong(i + 7, v.getRecordId());
      }
    };
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = adapter.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  private <T extends Sticker> void deleteStickers(Columns<T> columns, List<T> values) {
    // A sticker is matched by both id and recordId, so the same id under another record is left
    // alone.
    final String sql = "DELETE FROM `" + columns.table + "` WHERE `id` = ? AND `recordId` = ?";
    EntityDeletionOrUpdateAdapter<T> adapter = new EntityDeletionOrUpdateAdapter<T>(__db) {
      @Override
      public String createQuery() {
        return sql;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T v) {
        stmt.bindLong(1, v.getId());
        stmt.bindLong(2, v.getRecordId());
      }
    };
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every sticker in the list is deleted in one transaction; a failure on any of them rolls
      // all back.
      adapter.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Does not check the transaction state itself; the blocking getters do that before calling, and
   * liveStickers runs it on Room's query executor. Columns are looked up by name, so the order of
   * SELECT * does not matter, and a missing column throws IllegalArgumentException.
   */
  private <T extends Sticker> List<T> readStickers(Columns<T> columns, long groupId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `" + columns.table + "` where recordId = ?", 1);
    _statement.bindLong(1, groupId);
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<T> _result = new ArrayList<T>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        T _item = columns.create();
        columns.read(_cursor, _item);
        _item.setId(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")));
        _item.setLeft(_cursor.getInt(_cursor.getColumnIndexOrThrow("left")));
        _item.setTop(_cursor.getInt(_cursor.getColumnIndexOrThrow("top")));
        _item.setWidth(_cursor.getInt(_cursor.getColumnIndexOrThrow("width")));
        _item.setHeight(_cursor.getInt(_cursor.getColumnIndexOrThrow("height")));
        _item.setRotation(_cursor.getInt(_cursor.getColumnIndexOrThrow("rotation")));
        _item.setRecordId(_cursor.getLong(_cursor.getColumnIndexOrThrow("recordId")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private <T extends Sticker> LiveData<List<T>> liveStickers(final Columns<T> columns, final long groupId) {
    // The LiveData reruns readStickers on Room's query executor while it has an observer and a
    // write touches the kind's table; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {columns.table}, false, () -> readStickers(columns, groupId));
  }

  @Override
  public List<Sticker.Text> getText(long groupId) {
    // readStickers skips the suspending-transaction check, so each blocking getter makes it first.
    __db.assertNotSuspendingTransaction();
    return readStickers(TEXT, groupId);
  }

  @Override
  public LiveData<List<Sticker.Text>> getTextAsync(long groupId) {
    return liveStickers(TEXT, groupId);
  }

  @Override
  public long insert(Sticker.Text text) {
    // Goes through TEXT, so the insert lists the eight text columns before the base ones and
    // returns the new row id.
    return insertSticker(TEXT, text);
  }

  @Override
  public void deleteText(List<Sticker.Text> text) {
    deleteStickers(TEXT, text);
  }

  @Override
  public long insert(Record record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted record.
      long _result = __insertionAdapterOfRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(Record record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches the record by id only; the passed record's other fields are ignored.
      __deletionAdapterOfRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Record>> getRecordAsync(final int type) {
    // Observes the record table and queries the given type again, newest updateTime first,
    // whenever a write invalidates it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"record"}, false, () -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM record where type = ? order by updateTime desc", 1);
      _statement.bindLong(1, type);
      final Cursor _cursor = __db.query(_statement, null);
      try {
        final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new Record(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")),
              _cursor.getString(_cursor.getColumnIndexOrThrow("updateTime")),
              _cursor.getInt(_cursor.getColumnIndexOrThrow("type")),
              _cursor.getString(_cursor.getColumnIndexOrThrow("previewPath"))));
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public int getRecordByType(int type) {
    // Returns how many records have the type; a cursor with no row yields 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM record where type = ? order by updateTime desc", 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllRecord(int type) {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled before the transaction and closed in finally after endTransaction,
    // whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete FROM record where type = ?");
    _stmt.bindLong(1, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        // close is declared to throw IOException because the statement is Closeable; that error is
        // dropped.
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public List<Sticker.QrCode> getQrcode(long groupId) {
    __db.assertNotSuspendingTransaction();
    return readStickers(QRCODE, groupId);
  }

  @Override
  public LiveData<List<Sticker.QrCode>> getQrcodeAsync(long groupId) {
    // Observes the QrCode table; the other LiveData getters below follow the same pattern with
    // their own descriptor.
    return liveStickers(QRCODE, groupId);
  }

  @Override
  public long insert(Sticker.QrCode table) {
    return insertSticker(QRCODE, table);
  }

  @Override
  public void deleteQrcode(List<Sticker.QrCode> iamge) {
    // Deletes each QR sticker matching both its id and its recordId, all in one transaction.
    deleteStickers(QRCODE, iamge);
  }

  @Override
  public List<Sticker.Emoji> getEmoji(long groupId) {
    __db.assertNotSuspendingTransaction();
    return readStickers(EMOJI, groupId);
  }

  @Override
  public LiveData<List<Sticker.Emoji>> getEmojiAsync(long groupId) {
    return liveStickers(EMOJI, groupId);
  }

  @Override
  public long insert(Sticker.Emoji table) {
    return insertSticker(EMOJI, table);
  }

  @Override
  public void deleteEmoji(List<Sticker.Emoji> iamge) {
    // Emoji stickers are matched by id and recordId, like every kind.
    deleteStickers(EMOJI, iamge);
  }

  @Override
  public List<Sticker.Image> getImage(long groupId) {
    __db.assertNotSuspendingTransaction();
    return readStickers(IMAGE, groupId);
  }

  @Override
  public LiveData<List<Sticker.Image>> getImageAsync(long groupId) {
    return liveStickers(IMAGE, groupId);
  }

  @Override
  public long insert(Sticker.Image image) {
    // Goes through IMAGE, so its six own columns come before the base ones.
    return insertSticker(IMAGE, image);
  }

  @Override
  public void deleteImage(List<Sticker.Image> iamge) {
    deleteStickers(IMAGE, iamge);
  }

  @Override
  public List<Sticker.Table> getTable(long groupId) {
    __db.assertNotSuspendingTransaction();
    return readStickers(TABLE, groupId);
  }

  /**
   * Observes the table named Tables, the name the TABLE descriptor gives.
   */
  @Override
  public LiveData<List<Sticker.Table>> getTableAsync(long groupId) {
    return liveStickers(TABLE, groupId);
  }

  @Override
  public long insert(Sticker.Table table) {
    return insertSticker(TABLE, table);
  }

  @Override
  public void deleteTable(List<Sticker.Table> table) {
    // Deletes each table sticker matching both its id and its recordId, all in one transaction.
    deleteStickers(TABLE, table);
  }
}
