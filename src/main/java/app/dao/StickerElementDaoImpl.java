/*
 * Implements StickerElementDao by inserting StickerElementPO rows through a prebuilt adapter and
 * reading them back by history id. A whole list goes in under one transaction that rolls back if
 * any row fails. The read binds the id to a pooled query, builds one object per row, and closes
 * the cursor and releases the query in a finally block.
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

import com.landarix.label.database.table.StickerElementPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StickerElementDaoImpl implements StickerElementDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<StickerElementPO> __insertionAdapterOfStickerElementPO;

  public StickerElementDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerElementPO = new EntityInsertionAdapter<StickerElementPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The ratio column is filled from the maxRatio field at placeholder 2, so column and field
        // names differ and are paired only by position. Any conflict aborts the insert with an
        // exception.
        return "INSERT OR ABORT INTO `StickerElement` (`sticker_img_url`,`ratio`,`id`,`history_id`,`index`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final StickerElementPO value) {
        if (value.stickerImgUrl == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.stickerImgUrl);
        }
        // maxRatio is bound as a double and read back with getFloat below.
        stmt.bindDouble(2, value.maxRatio);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.historyId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.historyId);
        }
        // index is bound as a number on every row, so it is never stored as NULL.
        stmt.bindLong(5, value.index);
      }
    };
  }

  @Override
  public void insertAll(final List<StickerElementPO> stickers) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Each sticker is inserted in turn inside this single transaction; an exception skips the
      // success mark and endTransaction undoes every row.
      __insertionAdapterOfStickerElementPO.insert(stickers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StickerElementPO> findByHistoryId(final String historyId) {
    // There is no ORDER BY, so the list order is whatever SQLite returns. A null historyId
    // compares with = NULL and yields an empty list.
    final String _sql = "SELECT * FROM `StickerElement` WHERE `history_id` = ?";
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
      final int _cursorIndexOfStickerImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_img_url");
      // Looked up by the column name ratio, not by the field name maxRatio.
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final List<StickerElementPO> _result = new ArrayList<StickerElementPO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StickerElementPO _item;
        _item = new StickerElementPO();
        if (_cursor.isNull(_cursorIndexOfStickerImgUrl)) {
          _item.stickerImgUrl = null;
        } else {
          _item.stickerImgUrl = _cursor.getString(_cursorIndexOfStickerImgUrl);
        }
        _item.maxRatio = _cursor.getFloat(_cursorIndexOfRatio);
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
      // Releasing the pooled query after closing the cursor lets later calls reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because no column here needs a custom type converter.
    return Collections.emptyList();
  }
}
