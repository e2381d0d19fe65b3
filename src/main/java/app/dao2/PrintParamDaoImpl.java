/*
 * Reads and deletes PrintParam rows through the given RoomDatabase. getAll acquires a pooled query
 * with no arguments, maps each row with Module_ID 0 into a new PrintParam, and frees the cursor
 * and query in a finally block. delete binds the entity's id into a DELETE and runs it inside a
 * transaction.
 */
package app.dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landarix.compat.database.table.PrintParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintParamDaoImpl implements PrintParamDao {
  public final RoomDatabase database;

  // Matches on id alone, so only entity.id needs to be set for a delete to find its row.
  public final EntityDeletionOrUpdateAdapter<PrintParam> deletionAdapter;

  public PrintParamDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PrintParam>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `PrintParam` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final PrintParam entity) {
        statement.bindLong(1, entity.id);
      }
    };
  }

  @Override
  public void delete(final PrintParam printParam) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle runs the DELETE once for this entity. The transaction is marked successful only if
      // handle returns without throwing, and endTransaction in finally ends it either way.
      deletionAdapter.handle(printParam);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<PrintParam> getAll() {
    final String _sql = "SELECT * FROM PrintParam WHERE Module_ID = 0";
    // Zero bindings are needed because the Module_ID filter is a literal in the SQL, so rows of
    // other modules can't be requested through this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow fails at once if
      // the table lacks a column, rather than misreading a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "Module_ID");
      final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "Printer_Model");
      final int _cursorIndexOfPaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "Paper_Type");
      final int _cursorIndexOfPaperWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "Paper_Width");
      final List<PrintParam> _result = new ArrayList<PrintParam>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrintParam _item;
        _item = new PrintParam();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpModuleId;
        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        _item.moduleId = _tmpModuleId;
        final String _tmpPrinterModel;
        // Printer_Model is the only text column, so it alone gets a NULL check; the int and float
        // columns are read straight from the cursor.
        if (_cursor.isNull(_cursorIndexOfPrinterModel)) {
          _tmpPrinterModel = null;
        } else {
          _tmpPrinterModel = _cursor.getString(_cursorIndexOfPrinterModel);
        }
        _item.printerModel = _tmpPrinterModel;
        final int _tmpPaperType;
        _tmpPaperType = _cursor.getInt(_cursorIndexOfPaperType);
        _item.paperType = _tmpPaperType;
        final float _tmpPaperWidth;
        _tmpPaperWidth = _cursor.getFloat(_cursorIndexOfPaperWidth);
        _item.paperWidth = _tmpPaperWidth;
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
