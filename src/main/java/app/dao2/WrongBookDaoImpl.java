/*
 * Implements WrongBookDao on Room. deleteWrongBooks deletes each given entity by its long id
 * within a single transaction, through a deletion adapter built once in the constructor.
 * getAllWrongBooks loads every row into WrongBook objects: the string columns keep SQL NULL as
 * null, while id and subjectId are read straight as long. Both methods use the RoomDatabase handed
 * to the constructor.
 */
package app.dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landarix.compat.database.table.WrongBook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WrongBookDaoImpl implements WrongBookDao {
  /**
   * Database used by both methods for transactions and queries.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused for every entity passed to deleteWrongBooks.
   */
  public final EntityDeletionOrUpdateAdapter<WrongBook> __deletionAdapterOfWrongBook;

  public WrongBookDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfWrongBook = new EntityDeletionOrUpdateAdapter<WrongBook>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id alone, so the other fields of a passed WrongBook are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `WrongBook` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final WrongBook entity) {
        // The id is already a long, so it binds to placeholder 1 without widening.
        statement.bindLong(1, entity.id);
      }
    };
  }

  @Override
  public void deleteWrongBooks(final Collection<WrongBook> wrongBooks) {
    // Room's guard against blocking database work inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Either every row in the collection is deleted or, if handleMultiple throws, none is, because
    // the success flag is never set and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Executes once per element; an empty collection commits an empty transaction.
      __deletionAdapterOfWrongBook.handleMultiple(wrongBooks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WrongBook> getAllWrongBooks() {
    final String _sql = "SELECT * FROM `WrongBook`";
    // No bind arguments because the query has no placeholders; the statement is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, which stops the read before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      // Presized to the row count, so no rows gives an empty list, never null.
      final List<WrongBook> _result = new ArrayList<WrongBook>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WrongBook _item;
        _item = new WrongBook();
        // Unlike the string columns, id and subjectId have no isNull check and are read directly
        // as long.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Each string column is checked for SQL NULL first so that null maps to a null field.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item.createDate = null;
        } else {
          _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.subjectId = _cursor.getLong(_cursorIndexOfSubjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on exception, closing the cursor before the statement goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are required because the columns map to long and String only.
    return Collections.emptyList();
  }
}
