/*
 * Implements ImageElementDao by writing ImageElementPO rows through a prebuilt insertion adapter
 * and reading them back by history id. A whole list is inserted in one transaction. The read binds
 * the id to a pooled query, maps each row to a new object, and frees the cursor and query in a
 * finally block.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.label.database.table.ImageElementPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageElementDaoImpl implements ImageElementDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ImageElementPO> __insertionAdapterOfImageElementPO;

  public ImageElementDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageElementPO = new EntityInsertionAdapter<ImageElementPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Columns are listed as path, id, history_id, index, and bind() fills placeholders 1 to 4
        // in that order. A conflicting row aborts the insert with an exception.
        return "INSERT OR ABORT INTO `ImageElement` (`path`,`id`,`history_id`,`index`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final ImageElementPO value) {
        if (value.path == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.path);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.historyId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.historyId);
        }
        // index is always bound as a number, never NULL.
        stmt.bindLong(4, value.index);
      }
    };
  }

  @Override
  public void insertAll(final List<ImageElementPO> images) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The adapter inserts each element in turn inside this transaction, so one failing row rolls
      // back the whole list; an empty list inserts nothing.
      __insertionAdapterOfImageElementPO.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImageElementPO> findByHistoryId(final String historyId) {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields; any ordering by
    // position must use the index field read below. A null historyId matches no row and gives an
    // empty list.
    final String _sql = "SELECT * FROM `ImageElement` WHERE `history_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (historyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, historyId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final List<ImageElementPO> _result = new ArrayList<ImageElementPO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageElementPO _item;
        _item = new ImageElementPO();
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _item.historyId = null;
        } else {
          _item.historyId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
