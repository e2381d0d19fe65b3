/*
 * Implements VoiceToImageDao directly on a RoomDatabase. Fixed writes use adapters and shared
 * statements built in the constructor. Each write calls assertNotSuspendingTransaction, binds its
 * arguments and runs inside a transaction that commits only if execution finishes without
 * throwing; otherwise endTransaction rolls it back. deleteByIds compiles fresh SQL on each call
 * because its placeholder count follows the list size. queryByUserIdAndType binds into a pooled
 * RoomSQLiteQuery, reads the cursor by column name into new VoiceToImagePo objects, and closes the
 * cursor and the query in finally.
 */
package sticker.voice.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.image.sticker.db.table.VoiceToImagePo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceToImageDaoImpl implements VoiceToImageDao {
  public final RoomDatabase __db;

  // Writes a whole entity with INSERT OR ABORT: on a constraint conflict the statement fails and
  // throws rather than replacing or skipping the row.
  public final EntityInsertionAdapter<VoiceToImagePo> __insertionAdapterOfVoiceToImagePo;

  // Writes every column of an entity and picks the row by the entity's current id.
  public final EntityDeletionOrUpdateAdapter<VoiceToImagePo> __updateAdapterOfVoiceToImagePo;

  // Compiled once and reused through acquire and release; each method that acquires it releases it
  // in finally.
  public final SharedSQLiteStatement __preparedStmtOfDeleteBeforeTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUserId;

  public VoiceToImageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceToImagePo = new EntityInsertionAdapter<VoiceToImagePo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 id, 2 path, 3 time, 4 ua, 5
        // user_id, 6 type.
        return "INSERT OR ABORT INTO `VoiceToImage` (`id`,`path`,`time`,`ua`,`user_id`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final VoiceToImagePo entity) {
        // Nullable columns go through bindNull, so a null field is stored as SQL NULL.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        if (entity.getTime() == null) {
          statement.bindNull(3);
        } else {
          // getTime is null-checked first, so it is a boxed Long here and is unboxed only after
          // the check.
          statement.bindLong(3, entity.getTime());
        }
        if (entity.getUa() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUa());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUserId());
        }
        // type is always bound as a number, with no null branch, unlike the other columns.
        statement.bindLong(6, entity.getType());
      }
    };
    this.__updateAdapterOfVoiceToImagePo = new EntityDeletionOrUpdateAdapter<VoiceToImagePo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Also sets id to the entity's own id; the seventh placeholder is the key in the WHERE
        // clause.
        return "UPDATE OR ABORT `VoiceToImage` SET `id` = ?,`path` = ?,`time` = ?,`ua` = ?,`user_id` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final VoiceToImagePo entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        if (entity.getTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTime());
        }
        if (entity.getUa() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUa());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUserId());
        }
        statement.bindLong(6, entity.getType());
        // Repeats the id for WHERE. A null id binds NULL, and `id = NULL` is never true in SQL, so
        // no row is updated.
        if (entity.id == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.id);
        }
      }
    };
    this.__preparedStmtOfDeleteBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Strict less-than: a row whose time equals the timestamp is kept.
        return "DELETE FROM `VoiceToImage` WHERE `time` < ? AND `type` = ?";
      }
    };
    this.__preparedStmtOfUpdateUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `VoiceToImage` SET `user_id` = ? WHERE `user_id` = ?";
      }
    };
  }

  @Override
  public void insert(final VoiceToImagePo voiceToImagePo) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoiceToImagePo.insert(voiceToImagePo);
      // Reached only if insert did not throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VoiceToImagePo voiceToImagePo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is dropped here, so an update
      // that matches no id passes without any signal.
      __updateAdapterOfVoiceToImagePo.handle(voiceToImagePo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeforeTime(final long timestamp, final int type) {
    __db.assertNotSuspendingTransaction();
    // Reuses the shared compiled statement; the outer finally returns it even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeforeTime.acquire();
    int _argIndex = 1;
    // Index 1 takes the timestamp and index 2 the type, matching the order of the SQL
    // placeholders.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBeforeTime.release(_stmt);
    }
  }

  @Override
  public void updateUserId(final String oldUserId, final String newUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId.acquire();
    int _argIndex = 1;
    // newUserId goes to index 1 because the SET placeholder comes before WHERE: updateUserId("a",
    // "b") runs SET user_id = 'b' WHERE user_id = 'a'.
    if (newUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newUserId);
    }
    _argIndex = 2;
    // A null oldUserId binds NULL, which `user_id = NULL` never matches, so nothing changes.
    if (oldUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldUserId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserId.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<String> idList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `VoiceToImage` WHERE `id` IN (");
    // A null list still gets one placeholder, which is bound to NULL below, so the SQL stays valid
    // and matches no row. For a list [a, b, c] the text becomes IN (?,?,?), with a, b and c bound
    // to indexes 1 to 3.
    final int _inputSize = idList == null ? 1 : idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than shared, because the SQL text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (idList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : idList) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        // Advances for null items too, so each item stays on its own placeholder.
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VoiceToImagePo> queryByUserIdAndType(final String userId, final int type) {
    final String _sql = "SELECT * FROM `VoiceToImage` WHERE `user_id` = ? AND `type` = ? ORDER BY `time` DESC";
    // Takes a pooled query sized for two arguments; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, which `user_id = NULL` never matches, so the result is an empty
    // list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Pre-sized to the row count; rows arrive newest first, as ordered by the SQL.
      final List<VoiceToImagePo> _result = new ArrayList<VoiceToImagePo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceToImagePo _item;
        _item = new VoiceToImagePo();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        // A NULL time stays null in the boxed field instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getLong(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _item.ua = null;
        } else {
          _item.ua = _cursor.getString(_cursorIndexOfUa);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        // Read with getInt and no null check, unlike the other columns.
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
