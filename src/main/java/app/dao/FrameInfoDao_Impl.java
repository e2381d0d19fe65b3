/*
 * Room implementation of the frame info DAO. An insertion adapter built once binds an entity's
 * nine fields to an INSERT that runs inside a transaction. The lookup binds a history id and
 * copies the first matching row into a new entity. Strings map to nullable text columns, and the
 * four ratio fields map to real columns.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landarix.label.database.table.FrameInfoPO;

import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

public final class FrameInfoDao_Impl implements FrameInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FrameInfoPO> __insertionAdapterOfFrameInfoPO;

  public FrameInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFrameInfoPO = new EntityInsertionAdapter<FrameInfoPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT turns a constraint conflict into an exception, so insert never reaches
        // setTransactionSuccessful and the row is rolled back.
        return "INSERT OR ABORT INTO `FrameInfo` (`id`,`history_id`,`left_img_url`,`center_img_url`,`right_img_url`,`left_img_ratio`,`right_img_ratio`,`content_top_ratio`,`content_height_ratio`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final FrameInfoPO entity) {
        // Each string binds SQL NULL when absent; positions 1 to 9 must match the column order in
        // createQuery.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.historyId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.historyId);
        }
        if (entity.leftImgUrl == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.leftImgUrl);
        }
        if (entity.centerImgUrl == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.centerImgUrl);
        }
        if (entity.rightImgUrl == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.rightImgUrl);
        }
        // The float ratios widen to double on write and getFloat narrows them back on read, so a
        // value such as 0.25f comes back unchanged.
        statement.bindDouble(6, entity.leftImgRatio);
        statement.bindDouble(7, entity.rightImgRatio);
        statement.bindDouble(8, entity.contentTopRatio);
        statement.bindDouble(9, entity.contentHeightRatio);
      }
    };
  }

  @Override
  public void insert(final FrameInfoPO frameInfo) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if the adapter returns without throwing; endTransaction in the
    // finally block closes the transaction either way.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFrameInfoPO.insert(frameInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FrameInfoPO findByHistoryId(final String historyId) {
    final String _sql = "SELECT * FROM `FrameInfo` WHERE `history_id` = ?";
    // A pooled one-argument query; it is released in the finally block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL matches no row, because history_id = NULL is never true, so a null id returns
    // null.
    if (historyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, historyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name; a missing column throws rather than misreading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfLeftImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "left_img_url");
      final int _cursorIndexOfCenterImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "center_img_url");
      final int _cursorIndexOfRightImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "right_img_url");
      final int _cursorIndexOfLeftImgRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "left_img_ratio");
      final int _cursorIndexOfRightImgRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "right_img_ratio");
      final int _cursorIndexOfContentTopRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "content_top_ratio");
      final int _cursorIndexOfContentHeightRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "content_height_ratio");
      final FrameInfoPO _result;
      // Only the first row is read. Further rows with the same history id are ignored, and no row
      // at all yields null.
      if (_cursor.moveToFirst()) {
        _result = new FrameInfoPO();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _result.historyId = null;
        } else {
          _result.historyId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        if (_cursor.isNull(_cursorIndexOfLeftImgUrl)) {
          _result.leftImgUrl = null;
        } else {
          _result.leftImgUrl = _cursor.getString(_cursorIndexOfLeftImgUrl);
        }
        if (_cursor.isNull(_cursorIndexOfCenterImgUrl)) {
          _result.centerImgUrl = null;
        } else {
          _result.centerImgUrl = _cursor.getString(_cursorIndexOfCenterImgUrl);
        }
        if (_cursor.isNull(_cursorIndexOfRightImgUrl)) {
          _result.rightImgUrl = null;
        } else {
          _result.rightImgUrl = _cursor.getString(_cursorIndexOfRightImgUrl);
        }
        _result.leftImgRatio = _cursor.getFloat(_cursorIndexOfLeftImgRatio);
        _result.rightImgRatio = _cursor.getFloat(_cursorIndexOfRightImgRatio);
        _result.contentTopRatio = _cursor.getFloat(_cursorIndexOfContentTopRatio);
        _result.contentHeightRatio = _cursor.getFloat(_cursorIndexOfContentHeightRatio);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
