/*
 * Reads all Subject rows and deletes collections of them through the given RoomDatabase. getAll
 * maps each row's id and nullable name into a new Subject and frees the cursor and pooled query in
 * finally. delete runs the id-keyed DELETE for every element inside one transaction.
 */
package app.dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landarix.compat.database.table.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectDaoImpl implements SubjectDao {
  public final RoomDatabase database;

  // Keyed on id only; a Subject's name plays no part in which row is deleted.
  public final EntityDeletionOrUpdateAdapter<Subject> deletionAdapter;

  public SubjectDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `Subject` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final Subject entity) {
        statement.bindLong(1, entity.id);
      }
    };
  }

  @Override
  public void delete(final Collection<Subject> subjects) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple accepts any Iterable, so the Collection is passed as it is; its deletes
      // commit together only if this call returns.
      deletionAdapter.handleMultiple(subjects);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Subject> getAll() {
    final String _sql = "SELECT * FROM `Subject`";
    // There is no filter and no ORDER BY, so rows come back in whatever order SQLite yields them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // An empty table gives an empty list, never null.
      final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Subject _item;
        _item = new Subject();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        // name is nullable text, so it is checked with isNull before getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.name = _tmpName;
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
