/*
 * Runs the HisLabelModel queries and deletes against the given RoomDatabase. Each read acquires a
 * pooled RoomSQLiteQuery, binds its arguments and opens a cursor. It then maps every row into a
 * new HisLabelModel and, in a finally block, closes the cursor and releases the query. The
 * labelModel column is read as text and passed through the shared converters object. Deletes go
 * through deletionAdapter inside one transaction and match rows on time alone.
 */
package app.dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.landarix.compat.database.table.HisLabelModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HisLabelDaoImpl implements HisLabelDao {
  public final RoomDatabase database;

  // Deletes by `time` only, so every row with the entity's time is removed whatever its type or
  // labelModel.
  public final EntityDeletionOrUpdateAdapter<HisLabelModel> deletionAdapter;

  // One instance shared by both reads; it turns the stored labelModel text, which may be null,
  // into the model's labelModel field.
  public final registerEmailSuccess.Converters converters = new registerEmailSuccess.Converters(0);

  public HisLabelDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<HisLabelModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `HisLabelModel` WHERE `time` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final HisLabelModel entity) {
        statement.bindLong(1, entity.time);
      }
    };
  }

  @Override
  public List<HisLabelModel> queryByTypes(final List<Integer> typeList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from `HisLabelModel` where `type` in (");
    // A null list still gets one placeholder, which is bound to NULL below, and since type IN
    // (NULL) is never true the query then returns an empty list. For [1, 3] the SQL becomes in
    // (?,?), with 1 bound at index 1 and 3 at index 2.
    final int _inputSize = typeList == null ? 1 : typeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by `time` desc");
    final String _sql = _stringBuilder.toString();
    // The acquired query must hold exactly as many bindings as placeholders were appended.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (typeList == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : typeList) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        // Advances for every element, null ones included, so each value lands on its own
        // placeholder.
        _argIndex ++;
      }
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLabelModel = CursorUtil.getColumnIndexOrThrow(_cursor, "labelModel");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // getCount only presizes the list; rows are still added one by one in time-descending order.
      final List<HisLabelModel> _result = new ArrayList<HisLabelModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HisLabelModel _item_1;
        _item_1 = new HisLabelModel();
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item_1.time = _tmpTime;
        final String _tmpLabelModel;
        if (_cursor.isNull(_cursorIndexOfLabelModel)) {
          _tmpLabelModel = null;
        } else {
          _tmpLabelModel = _cursor.getString(_cursorIndexOfLabelModel);
        }
        _item_1.labelModel = converters.fromString(_tmpLabelModel);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.type = _tmpType;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HisLabelModel queryByTime(final long time) {
    final String _sql = "select * from `HisLabelModel` where `time` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLabelModel = CursorUtil.getColumnIndexOrThrow(_cursor, "labelModel");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final HisLabelModel _result;
      // Only the first matching row is read: if several rows share the time the rest are ignored,
      // and no match gives null.
      if (_cursor.moveToFirst()) {
        _result = new HisLabelModel();
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.time = _tmpTime;
        final String _tmpLabelModel;
        if (_cursor.isNull(_cursorIndexOfLabelModel)) {
          _tmpLabelModel = null;
        } else {
          _tmpLabelModel = _cursor.getString(_cursorIndexOfLabelModel);
        }
        _result.labelModel = converters.fromString(_tmpLabelModel);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.type = _tmpType;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final List<HisLabelModel> hisLabelModelList) {
    database.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only if handleMultiple returns. If it throws, endTransaction
    // closes the transaction without that mark and the deletes are not committed.
    database.beginTransaction();
    try {
      deletionAdapter.handleMultiple(hisLabelModelList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
