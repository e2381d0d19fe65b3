/*
 * Reads and writes print-setting rows that are looked up by module and printer model. get finds
 * one row, insert adds one and writes the new row id back into the entity, and update rewrites the
 * row found by its id. Insert and update each run in their own transaction. Both adapters share
 * bindColumns for the four data columns.
 */
package com.landarix.phomemo.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.phomemo.data.entity.PrintParamDo;

/**
 * Room implementation of PrintParamDao over the PrintParam table.
 */
public class PrintParamDao_Impl implements PrintParamDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrintParamDo> __insertionAdapterOfPrintParamDo;

  private final EntityDeletionOrUpdateAdapter<PrintParamDo> __updateAdapterOfPrintParamDo;

  public PrintParamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrintParamDo = new EntityInsertionAdapter<PrintParamDo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL in the statement; INSERT OR ABORT throws on a
        // constraint clash.
        return "INSERT OR ABORT INTO `PrintParam` (`id`,`Module_ID`,`Printer_Model`,`Paper_Type`,`Paper_Width`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintParamDo value) {
        stmt.bindLong(1, value.id);
        bindColumns(stmt, value);
      }
    };
    this.__updateAdapterOfPrintParamDo = new EntityDeletionOrUpdateAdapter<PrintParamDo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PrintParam` SET `id` = ?,`Module_ID` = ?,`Printer_Model` = ?,`Paper_Type` = ?,`Paper_Width` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintParamDo value) {
        // Parameter 1 is the id in SET and parameter 6 the same id in WHERE; bindColumns fills 2
        // to 5 between them.
        stmt.bindLong(1, value.id);
        bindColumns(stmt, value);
        stmt.bindLong(6, value.id);
      }
    };
  }

  /**
   * Fills parameters 2 to 5 and leaves the id to the caller; the float paperWidth is widened to
   * double for SQLite.
   */
  private static void bindColumns(SupportSQLiteStatement stmt, PrintParamDo value) {
    stmt.bindLong(2, value.moduleId);
    if (value.printerModel == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.printerModel);
    }
    stmt.bindLong(4, value.paperType);
    stmt.bindDouble(5, value.paperWidth);
  }

  @Override
  public long insert(PrintParamDo printParamDo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPrintParamDo.insertAndReturnId(printParamDo);
      // The returned row id is narrowed to int and stored back, so a later update of this same
      // object targets the inserted row.
      printParamDo.id = (int) _result;
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PrintParamDo printParamDo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPrintParamDo.handle(printParamDo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PrintParamDo get(int moduleId, String printerModel) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PrintParam WHERE Module_ID = ? AND Printer_Model = ? LIMIT 1", 2);
    _statement.bindLong(1, moduleId);
    // A null model binds NULL, and in SQL Printer_Model = NULL is never true, so such a call finds
    // no row and returns null.
    if (printerModel == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, printerModel);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final PrintParamDo _item = new PrintParamDo(_cursor.getInt(_cursor.getColumnIndexOrThrow("Module_ID")),
          _cursor.getString(_cursor.getColumnIndexOrThrow("Printer_Model")),
          _cursor.getInt(_cursor.getColumnIndexOrThrow("Paper_Type")),
          _cursor.getFloat(_cursor.getColumnIndexOrThrow("Paper_Width")));
      // The id is set after construction because the constructor takes only the four data columns.
      _item.id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
