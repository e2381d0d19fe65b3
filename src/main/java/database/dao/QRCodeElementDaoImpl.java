/*
 * Stores QRCodeElementPO objects in the `QRCodeElement` table and loads them back by record id,
 * through the RoomDatabase given to the constructor. Writes go through one insertion adapter that
 * binds twelve columns and runs a whole batch inside a single transaction. The read binds the
 * record id into a pooled query, maps each cursor row to a new object by column name, then closes
 * the cursor and releases the query. Nullable Float geometry fields round-trip as SQL NULL, and
 * the boolean locked flag is stored as 0 or 1.
 */
package database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.landarix.note.database.tabel.QRCodeElementPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.annotation.NonNull;

public final class QRCodeElementDaoImpl implements QRCodeElementDao {
  public final RoomDatabase __db;

  /**
   * Binds one element's twelve columns and is reused for each element of a batch.
   */
  public final EntityInsertionAdapter<QRCodeElementPO> __insertionAdapterOfQRCodeElementPO;

  public QRCodeElementDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQRCodeElementPO = new EntityInsertionAdapter<QRCodeElementPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because the whole batch shares one transaction, a constraint violation on any element
        // also rolls back the rows inserted before it.
        return "INSERT OR ABORT INTO `QRCodeElement` (`content`,`id`,`record_id`,`center_x`,`center_y`,`width`,`height`,`degree`,`update_time`,`actualCenterX`,`actualCenterY`,`locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final QRCodeElementPO value) {
        // Placeholder order follows the column list in createQuery, content first and id second,
        // not the order in which the read maps fields.
        if (value.content == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.content);
        }
        if (value.elementId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.elementId);
        }
        if (value.recordId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.recordId);
        }
        // Each Float is widened to double with no loss, and reads narrow it back with getFloat; a
        // null field is stored as SQL NULL.
        if (value.centerX == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, value.centerX);
        }
        if (value.centerY == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, value.centerY);
        }
        if (value.width == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.width);
        }
        if (value.height == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, value.height);
        }
        // degree, updateTime, actualCenterX and actualCenterY are primitives and are always bound
        // with a value.
        statement.bindDouble(8, value.degree);
        statement.bindLong(9, value.updateTime);
        statement.bindLong(10, value.actualCenterX);
        statement.bindLong(11, value.actualCenterY);
        // True is stored as 1 and false as 0.
        final int _tmp = value.locked ? 1 : 0;
        statement.bindLong(12, _tmp);
      }
    };
  }

  /**
   * Inserts the elements in list order; if any insert throws, none of them are kept. An empty list
   * changes nothing.
   */
  @Override
  public void insertQRCodeElements(final List<QRCodeElementPO> qrCodeElements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQRCodeElementPO.insert(qrCodeElements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QRCodeElementPO> getQRCodeElementsForRecord(final String recordId) {
    // Has no ORDER BY, so SQLite promises no order for the returned elements.
    final String _sql = "SELECT * FROM `QRCodeElement` WHERE `record_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null recordId binds NULL, which `=` never matches, so the list is empty.
    if (recordId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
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
      // Presized from the row count; no rows gives an empty list.
      final List<QRCodeElementPO> _result = new ArrayList<QRCodeElementPO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QRCodeElementPO _item;
        _item = new QRCodeElementPO();
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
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
        final int _tmp;
        // Any non-zero value reads as locked: 1 or 2 give true, and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _item.locked = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed on every path before the query returns to the pool; the query must not be used
      // afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
