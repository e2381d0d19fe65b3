/*
 * Stores StickerElementPO objects in the `StickerElement` table and loads them back by record id,
 * through the RoomDatabase given to the constructor. One insertion adapter binds fifteen columns
 * per sticker, and a batch is inserted inside a single transaction that is rolled back if any row
 * fails. The read maps each cursor row by column name into a new object, then closes the cursor
 * and releases the pooled query. The is_flip and locked flags are stored as 0 or 1, isVip as a
 * plain integer, and the nullable Float geometry fields as SQL NULL when absent.
 */
package database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.landarix.note.database.tabel.StickerElementPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.annotation.NonNull;

public final class StickerElementDaoImpl implements StickerElementDao {
  public final RoomDatabase __db;

  /**
   * Reused for every sticker in a batch; it binds the sticker's fields and then the shared
   * geometry fields.
   */
  public final EntityInsertionAdapter<StickerElementPO> __insertionAdapterOfStickerElementPO;

  public StickerElementDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerElementPO = new EntityInsertionAdapter<StickerElementPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a constraint violation throws, and the surrounding transaction then
        // discards the whole batch.
        return "INSERT OR ABORT INTO `StickerElement` (`sticker_url`,`is_flip`,`isVip`,`resource_id`,`id`,`record_id`,`center_x`,`center_y`,`width`,`height`,`degree`,`update_time`,`actualCenterX`,`actualCenterY`,`locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final StickerElementPO value) {
        if (value.stickerUrl == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.stickerUrl);
        }
        // The flip flag is stored as 1 when true and 0 when false.
        final int _tmp = value.isFlip ? 1 : 0;
        statement.bindLong(2, _tmp);
        // isVip is an integer column named `isVip`, bound as a long without conversion.
        statement.bindLong(3, value.isVip);
        if (value.resourceId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.resourceId);
        }
        if (value.elementId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.elementId);
        }
        if (value.recordId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.recordId);
        }
        // Each Float is widened to double with no loss, and a null field is stored as SQL NULL.
        if (value.centerX == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, value.centerX);
        }
        if (value.centerY == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, value.centerY);
        }
        if (value.width == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.width);
        }
        if (value.height == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, value.height);
        }
        // The remaining fields are primitives and are always bound with a value.
        statement.bindDouble(11, value.degree);
        statement.bindLong(12, value.updateTime);
        statement.bindLong(13, value.actualCenterX);
        statement.bindLong(14, value.actualCenterY);
        final int _tmp_1 = value.locked ? 1 : 0;
        statement.bindLong(15, _tmp_1);
      }
    };
  }

  /**
   * Inserts the stickers in list order in one transaction; if any insert throws, none are kept. An
   * empty list changes nothing.
   */
  @Override
  public void insertStickerElements(final List<StickerElementPO> stickerElementList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerElementPO.insert(stickerElementList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StickerElementPO> getStickerElementsForRecord(final String recordId) {
    // Has no ORDER BY, so SQLite promises no order for the returned stickers.
    final String _sql = "SELECT * FROM `StickerElement` WHERE `record_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null recordId binds NULL, which `=` never matches, giving an empty list.
    if (recordId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups by name let the column order of SELECT * vary; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfStickerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_url");
      final int _cursorIndexOfIsFlip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_flip");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfElementId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "center_x");
      final int _cursorIndexOfCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "center_y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfActualCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCenterX");
      final int _cursorIndexOfActualCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCenterY");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final List<StickerElementPO> _result = new ArrayList<StickerElementPO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StickerElementPO _item;
        _item = new StickerElementPO();
        if (_cursor.isNull(_cursorIndexOfStickerUrl)) {
          _item.stickerUrl = null;
        } else {
          _item.stickerUrl = _cursor.getString(_cursorIndexOfStickerUrl);
        }
        final int _tmp;
        // Any non-zero stored value reads as flipped.
        _tmp = _cursor.getInt(_cursorIndexOfIsFlip);
        _item.isFlip = _tmp != 0;
        _item.isVip = _cursor.getInt(_cursorIndexOfIsVip);
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _item.resourceId = null;
        } else {
          _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        if (_cursor.isNull(_cursorIndexOfElementId)) {
          _item.elementId = null;
        } else {
          _item.elementId = _cursor.getString(_cursorIndexOfElementId);
        }
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _item.recordId = null;
        } else {
          _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        // A NULL geometry column reads back as a null Float, not 0.
        if (_cursor.isNull(_cursorIndexOfCenterX)) {
          _item.centerX = null;
        } else {
          _item.centerX = _cursor.getFloat(_cursorIndexOfCenterX);
        }
        if (_cursor.isNull(_cursorIndexOfCenterY)) {
          _item.centerY = null;
        } else {
          _item.centerY = _cursor.getFloat(_cursorIndexOfCenterY);
        }
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _item.width = null;
        } else {
          _item.width = _cursor.getFloat(_cursorIndexOfWidth);
        }
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _item.height = null;
        } else {
          _item.height = _cursor.getFloat(_cursorIndexOfHeight);
        }
        _item.degree = _cursor.getFloat(_cursorIndexOfDegree);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.actualCenterX = _cursor.getInt(_cursorIndexOfActualCenterX);
        _item.actualCenterY = _cursor.getInt(_cursorIndexOfActualCenterY);
        final int _tmp_1;
        // Any non-zero value reads as locked: 1 gives true and 0 gives false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _item.locked = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed on every path, then the query returns to the pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no TypeConverter classes, since both booleans are converted inline.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
