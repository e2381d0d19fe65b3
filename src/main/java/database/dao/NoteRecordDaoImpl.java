/*
 * Maps NoteRecordPO objects to and from rows of the `NoteRecord` table through the RoomDatabase
 * passed to the constructor. The constructor builds an insertion adapter, a deletion adapter keyed
 * on `id`, and two reusable UPDATE statements. Every write method runs its statement inside a
 * transaction that commits only if the statement finishes without throwing. Read methods bind
 * their arguments into a pooled RoomSQLiteQuery, turn each cursor row into a new NoteRecordPO, and
 * close the cursor and release the query in a finally block. The owner queries treat a NULL or
 * empty `user_id` as unowned, and the `type` column holds the enum constant's name, converted by
 * the two helpers at the end.
 */
package database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import com.landarix.note.database.tabel.NoteRecordPO;
import com.landarix.note.model.entity.NoteRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.annotation.NonNull;

public final class NoteRecordDaoImpl implements NoteRecordDao {
  /**
   * Every adapter and statement below is bound to this database, and each method opens and ends
   * its transactions on it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NoteRecordPO> __insertionAdapterOfNoteRecordPO;

  /**
   * Binds only the record's `id`, so a delete matches by id alone and ignores the other fields;
   * delete and deleteAll both use it.
   */
  public final EntityDeletionOrUpdateAdapter<NoteRecordPO> __deletionAdapterOfNoteRecordPO;

  /**
   * Shared compiled UPDATE: acquire it, bind it, then release it so the same instance can be
   * reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUser;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNullUser;

  public NoteRecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoteRecordPO = new EntityInsertionAdapter<NoteRecordPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement; the caller then
        // never marks its transaction successful, so endTransaction rolls it back.
        return "INSERT OR ABORT INTO `NoteRecord` (`id`,`type`,`update_time`,`is_vip`,`user_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final NoteRecordPO value) {
        // Placeholder positions follow the column list of createQuery: 1 id, 2 type, 3
        // update_time, 4 is_vip, 5 user_id; a null id or userId is stored as SQL NULL.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        // The type is stored as the constant's name, so DRAFT becomes the text "DRAFT"; a null
        // type makes the helper's switch throw NullPointerException.
        statement.bindString(2, __NoteRecord_Type_enumToString(value.type));
        statement.bindLong(3, value.updateTime);
        statement.bindLong(4, value.isVip);
        if (value.userId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.userId);
        }
      }
    };
    this.__deletionAdapterOfNoteRecordPO = new EntityDeletionOrUpdateAdapter<NoteRecordPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A record with a null id binds NULL, and `= NULL` matches no row, so nothing is deleted.
        return "DELETE FROM `NoteRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final NoteRecordPO value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfUpdateUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows already holding NULL never satisfy `user_id = ?`, whatever value is bound.
        final String _query = "UPDATE `NoteRecord` SET `user_id` = ? WHERE `user_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNullUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows with user_id NULL, '' and "u2" would have only the first two updated.
        final String _query = "UPDATE `NoteRecord` SET `user_id` = ? WHERE `user_id` IS NULL OR `user_id` = ''";
        return _query;
      }
    };
  }

  /**
   * Called while an outer transaction is open, this nests in it, and the insert is only kept if
   * the outer transaction also commits.
   */
  @Override
  public void insert(final NoteRecordPO record) {
    // Room's guard against running this blocking call inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoteRecordPO.insert(record);
      // Skipped when the insert throws, so endTransaction in the finally block rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A record with no matching row leaves the table unchanged and does not throw.
   */
  @Override
  public void delete(final NoteRecordPO record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNoteRecordPO.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows owned by userId, newest first; update_time values 100, 300, 200 come back as
   * 300, 200, 100. A null userId matches nothing and gives an empty list.
   */
  @Override
  public List<NoteRecordPO> getRecordsByUser(final String userId) {
    final String _sql = "SELECT * FROM `NoteRecord` WHERE `user_id` = ? ORDER BY `update_time` DESC";
    // Takes a one-argument query from Room's shared pool; it is released in the finally block and
    // must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // Presized from the row count; no rows gives an empty list, never null.
      final List<NoteRecordPO> _result = new ArrayList<NoteRecordPO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteRecordPO _item;
        _item = new NoteRecordPO();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        // A stored name that is not one of the three constants throws IllegalArgumentException,
        // and a NULL type reaches the switch as null and throws NullPointerException.
        _item.type = __NoteRecord_Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.isVip = _cursor.getInt(_cursorIndexOfIsVip);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, whether the method returns or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping and order as getRecordsByUser, plus rows with a NULL or empty user_id, so even a
   * null userId returns every unowned record.
   */
  @Override
  public List<NoteRecordPO> getRecordsForUserOrUnowned(final String userId) {
    final String _sql = "SELECT * FROM `NoteRecord` WHERE (`user_id` = ? OR `user_id` IS NULL OR `user_id` = '') ORDER BY `update_time` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<NoteRecordPO> _result = new ArrayList<NoteRecordPO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteRecordPO _item;
        _item = new NoteRecordPO();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.type = __NoteRecord_Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.isVip = _cursor.getInt(_cursorIndexOfIsVip);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NoteRecordPO findByIdForUserOrUnowned(final String id, final String userId) {
    // For userId "u1", a row with this id owned by "u2" is not matched and the result is null.
    final String _sql = "SELECT * FROM `NoteRecord` WHERE `id` = ? AND (`user_id` = ? OR `user_id` IS NULL OR `user_id` = '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    if (userId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final NoteRecordPO _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if (_cursor.moveToFirst()) {
        _result = new NoteRecordPO();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.type = __NoteRecord_Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.isVip = _cursor.getInt(_cursorIndexOfIsVip);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * An unowned row (NULL or '' user_id) is returned only when userId is itself ''; a null userId
   * always gives null.
   */
  @Override
  public NoteRecordPO findByIdAndUserId(final String id, final String userId) {
    final String _sql = "SELECT * FROM `NoteRecord` WHERE `id` = ? AND `user_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    if (userId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final NoteRecordPO _result;
      if (_cursor.moveToFirst()) {
        _result = new NoteRecordPO();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.type = __NoteRecord_Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.isVip = _cursor.getInt(_cursorIndexOfIsVip);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Moves every record owned by oldUserId to newUserId; with "guest" and "u1", all "guest" rows
   * become "u1" rows. A null oldUserId updates nothing, and a null newUserId leaves the matched
   * rows unowned.
   */
  @Override
  public void reassignUserId(final String oldUserId, final String newUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUser.acquire();
    // Placeholder 1 is the new value in SET and placeholder 2 the old value in WHERE, so the
    // arguments bind in reverse of the parameter order.
    if (newUserId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newUserId);
    }
    if (oldUserId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, oldUserId);
    }
    try {
      __db.beginTransaction();
      try {
        // The affected row count is dropped; zero matching rows is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the shared statement even when the update throws.
      __preparedStmtOfUpdateUser.release(_stmt);
    }
  }

  /**
   * Assigns newUserId to all records whose user_id is NULL or empty. Running it again changes
   * nothing, because claimed rows no longer match, unless newUserId is null or ''.
   */
  @Override
  public void claimUnownedRecords(final String newUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNullUser.acquire();
    if (newUserId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newUserId);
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
      __preparedStmtOfUpdateNullUser.release(_stmt);
    }
  }

  /**
   * Deletes each record by id in one transaction, so a failure part way through rolls back the
   * deletions already made; an empty list commits an empty transaction.
   */
  @Override
  public void deleteAll(final List<NoteRecordPO> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the shared DELETE once for each record, in list order.
      __deletionAdapterOfNoteRecordPO.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists no TypeConverter classes, since the enum column is converted by the methods below.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  public final String __NoteRecord_Type_enumToString(@NonNull final NoteRecord.Type _value) {
    switch (_value) {
      case UNFINISHED: return "UNFINISHED";
      case DRAFT: return "DRAFT";
      case HISTORY: return "HISTORY";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The match is case-sensitive, so "draft" throws IllegalArgumentException.
   */
  public final NoteRecord.Type __NoteRecord_Type_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNFINISHED": return NoteRecord.Type.UNFINISHED;
      case "DRAFT": return NoteRecord.Type.DRAFT;
      case "HISTORY": return NoteRecord.Type.HISTORY;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
