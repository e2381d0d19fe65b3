/*
 * Persists History rows to SQLite through Room and reads them back as HistoryPO objects. The
 * constructor builds one insertion adapter, one deletion adapter and two reusable UPDATE
 * statements against the shared database. The write methods run these inside transactions that
 * commit only when no exception escapes. The read methods bind their arguments to a pooled query,
 * map every column of each matched row onto a fresh HistoryPO, and then close the cursor and
 * release the query in a finally block. Enum columns hold the constant names and go through the
 * paired converter helpers at the bottom, which throw on any unrecognised value.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.label.database.table.HistoryPO;
import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapters and shared statements are created once against the database handed to the
 * constructor and are reused by every call, not rebuilt per call.
 */
public final class HistoryDaoImpl implements HistoryDao {
  /**
   * The database whose transactions wrap each write and whose query helper runs each read; it also
   * performs the main-thread check at each entry point.
   */
  public final RoomDatabase __db;

  /**
   * Compiled once; its insert fills the twelve placeholders of the INSERT below from one
   * HistoryPO.
   */
  public final EntityInsertionAdapter<HistoryPO> __insertionAdapterOfHistoryPO;

  /**
   * Deletes by the id column only; no other field of the passed object is read.
   */
  public final EntityDeletionOrUpdateAdapter<HistoryPO> __deletionAdapterOfHistoryPO;

  /**
   * Reusable UPDATE statement: each call acquires it, binds fresh arguments and must release it
   * afterwards so that later calls can take it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNullUserId;

  public HistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryPO = new EntityInsertionAdapter<HistoryPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate key, fail the statement
        // with an exception instead of replacing or skipping the existing row. The column list
        // fixes the placeholder positions that bind() fills, so the two must change together.
        return "INSERT OR ABORT INTO `History` (`id`,`type`,`printer_type`,`create_time`,`user_id`,`is_auto`,`width`,`length`,`align`,`orientation`,`is_fold`,`fold_spacing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final HistoryPO value) {
        // A null id is bound as SQL NULL rather than converted to text.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // Enums are written as their constant names, so History.Type.PRINT is stored as the text
        // PRINT. A null enum here would throw in the converter's switch.
        stmt.bindString(2, __HistoryType_enumToString(value.type));
        stmt.bindString(3, __PrinterType_enumToString(value.printerType));
        stmt.bindLong(4, value.createTime);
        if (value.userId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.userId);
        }
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the
        // readers treat any non-zero value as true.
        final int _tmp = value.isAuto ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindDouble(7, value.width);
        stmt.bindDouble(8, value.length);
        stmt.bindString(9, __Align_enumToString(value.align));
        stmt.bindString(10, __Orientation_enumToString(value.orientation));
        final int _tmp_1 = value.isFold ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // foldSpacing is the only nullable number. A null stays NULL in the column instead of
        // becoming 0, and the readers below restore it to null.
        if (value.foldSpacing == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.foldSpacing);
        }
      }
    };
    this.__deletionAdapterOfHistoryPO = new EntityDeletionOrUpdateAdapter<HistoryPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `History` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final HistoryPO value) {
        // Only the id is bound. A null id makes the WHERE compare against NULL, which matches no
        // row, so nothing is deleted.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfUpdateUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new user id is placeholder 1 and the old one is placeholder 2, which is the reverse
        // of reassignUser's parameter order; the binding there must keep this order.
        final String _query = "UPDATE `History` SET `user_id` = ? WHERE `user_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNullUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Treats both NULL and the empty string as unowned, so rows written with either form are
        // claimed. Rows that already carry a non-empty user id are left alone.
        final String _query = "UPDATE `History` SET `user_id` = ? WHERE `user_id` IS NULL OR `user_id` = ''";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HistoryPO historyPO) {
    // Room throws here when this is called on the main thread unless the database was built to
    // allow that, so it must run on a background thread.
    __db.assertNotMainThread();
    // The insert runs in its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryPO.insert(historyPO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given entries by id.
  @Override
  public void insert(final List<HistoryPO> historyPOList) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the DELETE once per element, all inside this single
      // transaction. A failure part way through therefore undoes the earlier deletions as well,
      // and an empty list deletes nothing.
      __deletionAdapterOfHistoryPO.handleMultiple(historyPOList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void assignUnownedHistory(final String userId) {
    __db.assertNotMainThread();
    // The shared statement is acquired before binding and released in the outer finally, so it
    // goes back to the pool even when the update or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNullUserId.acquire();
    int _argIndex = 1;
    // A null userId writes NULL into the matched rows, which leaves them unowned and matchable by
    // this same query again.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        // The changed-row count from executeUpdateDelete is discarded, so matching zero rows is
        // not treated as an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateNullUserId.release(_stmt);
    }
  }

  @Override
  public void reassignUser(final String oldUserId, final String newUserId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the value written, that is, newUserId.
    if (newUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newUserId);
    }
    _argIndex = 2;
    // Placeholder 2 selects rows by oldUserId. A null old id compares with = NULL, which matches
    // nothing, so no row changes; unowned rows are reached through assignUnownedHistory instead.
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
  public HistoryPO findByIdForUserOrUnassigned(final String historyId, final String userId) {
    // Matches the id only if the row belongs to userId or has no owner (NULL or empty user_id).
    // For example, a row with user_id '' is returned for any userId, even a null one, while a row
    // owned by a different user yields null.
    final String _sql = "SELECT * FROM `History` WHERE `id` = ? AND (`user_id` = ? OR `user_id` IS NULL OR `user_id` = '')";
    // Pooled query sized for two arguments; it must be released after use, which the finally block
    // below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (historyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, historyId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, and the lookup throws
      // if the result lacks any of the twelve columns; renaming a table column needs the same
      // change here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrinterType = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfIsFold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fold");
      final int _cursorIndexOfFoldSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "fold_spacing");
      final HistoryPO _result;
      // Only the first matching row is read. When no row matches, the method returns null rather
      // than throwing, so callers must handle null.
      if (_cursor.moveToFirst()) {
        _result = new HistoryPO();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmp;
        // Stored text outside the known names makes the converter throw IllegalArgumentException,
        // which aborts the whole read.
        _tmp = _cursor.getString(_cursorIndexOfType);
        _result.type = __HistoryType_stringToEnum(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPrinterType);
        _result.printerType = __PrinterType_stringToEnum(_tmp_1);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAuto);
        // Any non-zero stored value maps to true, so both 1 and, say, 5 read as auto.
        _result.isAuto = _tmp_2 != 0;
        _result.width = _cursor.getFloat(_cursorIndexOfWidth);
        _result.length = _cursor.getFloat(_cursorIndexOfLength);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAlign);
        _result.align = __Align_stringToEnum(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfOrientation);
        _result.orientation = __Orientation_stringToEnum(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFold);
        _result.isFold = _tmp_5 != 0;
        // Checked before getInt so that a stored NULL comes back as null instead of a number.
        if (_cursor.isNull(_cursorIndexOfFoldSpacing)) {
          _result.foldSpacing = null;
        } else {
          _result.foldSpacing = _cursor.getInt(_cursorIndexOfFoldSpacing);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws; the query
      // must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HistoryPO findByIdAndUser(final String historyId, final String userId) {
    // Unlike findByIdForUserOrUnassigned, this needs an exact owner match. Unowned rows are
    // excluded, and a null userId binds NULL, which = never matches, so the result is then always
    // null.
    final String _sql = "SELECT * FROM `History` WHERE `id` = ? AND `user_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (historyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, historyId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrinterType = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfIsFold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fold");
      final int _cursorIndexOfFoldSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "fold_spacing");
      final HistoryPO _result;
      // At most one object is built; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new HistoryPO();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _result.type = __HistoryType_stringToEnum(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPrinterType);
        _result.printerType = __PrinterType_stringToEnum(_tmp_1);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAuto);
        _result.isAuto = _tmp_2 != 0;
        _result.width = _cursor.getFloat(_cursorIndexOfWidth);
        _result.length = _cursor.getFloat(_cursorIndexOfLength);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAlign);
        _result.align = __Align_stringToEnum(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfOrientation);
        _result.orientation = __Orientation_stringToEnum(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFold);
        _result.isFold = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfFoldSpacing)) {
          _result.foldSpacing = null;
        } else {
          _result.foldSpacing = _cursor.getInt(_cursorIndexOfFoldSpacing);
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

  @Override
  public List<HistoryPO> findByPrinterTypeForUser(final History.PrinterType printerType,
      final String userId) {
    // Newest first by create_time, with owned and unowned rows mixed in one ordering. For example,
    // an unowned row created later comes before an owned row created earlier.
    final String _sql = "SELECT * FROM `History` WHERE `printer_type` = ? AND (`user_id` = ? OR `user_id` IS NULL OR `user_id` = '') ORDER BY `create_time` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null printerType is bound as NULL instead of going through the converter, so the query
    // returns an empty list rather than throwing.
    if (printerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __PrinterType_enumToString(printerType));
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrinterType = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfIsFold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fold");
      final int _cursorIndexOfFoldSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "fold_spacing");
      // The list is presized from the cursor's row count; with no matches it stays empty and is
      // never null.
      final List<HistoryPO> _result = new ArrayList<HistoryPO>(_cursor.getCount());
      // The cursor starts before the first row, so each iteration maps exactly one row in
      // create_time order.
      while (_cursor.moveToNext()) {
        final HistoryPO _item;
        _item = new HistoryPO();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _item.type = __HistoryType_stringToEnum(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPrinterType);
        _item.printerType = __PrinterType_stringToEnum(_tmp_1);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAuto);
        _item.isAuto = _tmp_2 != 0;
        _item.width = _cursor.getFloat(_cursorIndexOfWidth);
        _item.length = _cursor.getFloat(_cursorIndexOfLength);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAlign);
        _item.align = __Align_stringToEnum(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfOrientation);
        _item.orientation = __Orientation_stringToEnum(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFold);
        _item.isFold = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfFoldSpacing)) {
          _item.foldSpacing = null;
        } else {
          _item.foldSpacing = _cursor.getInt(_cursorIndexOfFoldSpacing);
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
  public List<HistoryPO> findByPrinterTypeAndUser(final History.PrinterType printerType,
      final String userId) {
    // Owner-only variant: rows with NULL or empty user_id are left out, and a null userId yields
    // an empty list.
    final String _sql = "SELECT * FROM `History` WHERE `printer_type` = ? AND `user_id` = ? ORDER BY `create_time` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (printerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __PrinterType_enumToString(printerType));
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrinterType = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfIsFold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fold");
      final int _cursorIndexOfFoldSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "fold_spacing");
      final List<HistoryPO> _result = new ArrayList<HistoryPO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryPO _item;
        _item = new HistoryPO();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _item.type = __HistoryType_stringToEnum(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPrinterType);
        _item.printerType = __PrinterType_stringToEnum(_tmp_1);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAuto);
        _item.isAuto = _tmp_2 != 0;
        _item.width = _cursor.getFloat(_cursorIndexOfWidth);
        _item.length = _cursor.getFloat(_cursorIndexOfLength);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAlign);
        _item.align = __Align_stringToEnum(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfOrientation);
        _item.orientation = __Orientation_stringToEnum(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFold);
        _item.isFold = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfFoldSpacing)) {
          _item.foldSpacing = null;
        } else {
          _item.foldSpacing = _cursor.getInt(_cursorIndexOfFoldSpacing);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The returned strings must stay equal to the names accepted by __HistoryType_stringToEnum, or
   * existing rows stop converting.
   */
  public final String __HistoryType_enumToString(@NonNull final History.Type _value) {
    switch (_value) {
      case SAVE: return "SAVE";
      case PRINT: return "PRINT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Matching is exact and case-sensitive: 'PRINT' returns PRINT, while 'print' throws
   * IllegalArgumentException.
   */
  public final History.Type __HistoryType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SAVE": return History.Type.SAVE;
      case "PRINT": return History.Type.PRINT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * A new PrinterType constant needs a case here and in __PrinterType_stringToEnum; until it has
   * one, writing or querying it hits the default and throws.
   */
  public final String __PrinterType_enumToString(@NonNull final History.PrinterType _value) {
    switch (_value) {
      case LABEL: return "LABEL";
      case INCH_2: return "INCH_2";
      case INCH_3: return "INCH_3";
      case INCH_4: return "INCH_4";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Any printer_type text not listed, including a different case, throws, so one bad row makes a
   * list query fail entirely.
   */
  public final History.PrinterType __PrinterType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "LABEL": return History.PrinterType.LABEL;
      case "INCH_2": return History.PrinterType.INCH_2;
      case "INCH_3": return History.PrinterType.INCH_3;
      case "INCH_4": return History.PrinterType.INCH_4;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * The names written for align must match the cases in __Align_stringToEnum exactly.
   */
  public final String __Align_enumToString(@NonNull final Label.Align _value) {
    switch (_value) {
      case LEFT: return "LEFT";
      case CENTER: return "CENTER";
      case RIGHT: return "RIGHT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public final Label.Align __Align_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "LEFT": return Label.Align.LEFT;
      case "CENTER": return Label.Align.CENTER;
      case "RIGHT": return Label.Align.RIGHT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * The two orientation names written here are the only ones __Orientation_stringToEnum accepts.
   */
  public final String __Orientation_enumToString(@NonNull final Label.Orientation _value) {
    switch (_value) {
      case HORIZONTAL: return "HORIZONTAL";
      case VERTICAL: return "VERTICAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public final Label.Orientation __Orientation_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "HORIZONTAL": return Label.Orientation.HORIZONTAL;
      case "VERTICAL": return Label.Orientation.VERTICAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Empty because every enum column is converted by the helper methods above rather than by
   * separate converter classes.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
