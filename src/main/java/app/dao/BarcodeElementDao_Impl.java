/*
 * Room implementation of the barcode element DAO. An insertion adapter built once binds each
 * entity's seven fields to an INSERT that runs inside a transaction. The lookup binds one history
 * id, walks the cursor and copies each column into a new entity. Both methods first check that
 * they are not inside a suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landarix.label.database.table.BarcodeElementPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

public final class BarcodeElementDao_Impl implements BarcodeElementDao {
  public final RoomDatabase __db;

  /**
   * Reused for every insert; it holds the SQL text and the mapping from fields to placeholders
   * below.
   */
  public final EntityInsertionAdapter<BarcodeElementPO> __insertionAdapterOfBarcodeElementPO;

  public BarcodeElementDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarcodeElementPO = new EntityInsertionAdapter<BarcodeElementPO>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, and the
        // transaction in insert then rolls back.
        return "INSERT OR ABORT INTO `BarcodeElement` (`type`,`content`,`show_text`,`text_size`,`id`,`history_id`,`index`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final BarcodeElementPO entity) {
        // Placeholders are 1-based and follow the column list in createQuery, so reordering only
        // one side writes values into the wrong columns.
        if (entity.type == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.type);
        }
        if (entity.content == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.content);
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        final int _tmp = entity.showText ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.textSize);
        if (entity.id == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.id);
        }
        if (entity.historyId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.historyId);
        }
        statement.bindLong(7, entity.index);
      }
    };
  }

  @Override
  public void insert(final List<BarcodeElementPO> barcodeElements) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so if any row fails, no row of the batch is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBarcodeElementPO.insert(barcodeElements);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure; if setTransactionSuccessful was not reached, the transaction is
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public List<BarcodeElementPO> findByHistoryId(final String historyId) {
    final String _sql = "SELECT * FROM `BarcodeElement` WHERE `history_id` = ?";
    // Takes a pooled query holding one argument; the release in the finally block hands it back,
    // so it must not outlive this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and history_id = NULL is never true, so the result is then an
    // empty list.
    if (historyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, historyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws instead of
      // reading the wrong data.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "show_text");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      // Sized to the row count so the list does not regrow; zero matches give an empty list, never
      // null.
      final List<BarcodeElementPO> _result = new ArrayList<BarcodeElementPO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BarcodeElementPO _item;
        _item = new BarcodeElementPO();
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        final boolean _tmpShowText;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowText);
        // Any nonzero stored value reads as true, e.g. 1 gives true and 0 gives false.
        _tmpShowText = _tmp != 0;
        _item.showText = _tmpShowText;
        _item.textSize = _cursor.getInt(_cursorIndexOfTextSize);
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
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
