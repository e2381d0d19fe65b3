/*
 * Writes and reads Subject rows (id, name) through Room. The constructor builds three statement
 * adapters, each pairing an SQL string with a bind that fills its placeholders by position.
 * insert, update and delete each run one adapter inside a transaction that commits only if the
 * adapter returns normally. Queries acquire a RoomSQLiteQuery, bind the argument and turn rows
 * into Subjects through read, either once (getCount, getSubjectByName) or as LiveData that reruns
 * when the subject table changes (both getAll).
 */
package com.landarix.phomemo.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.phomemo.data.entity.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SubjectDao over the Subject table.
 */
public class SubjectDao_Impl implements SubjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

  private final EntityDeletionOrUpdateAdapter<Subject> __deletionAdapterOfSubject;

  private final EntityDeletionOrUpdateAdapter<Subject> __updateAdapterOfSubject;

  public SubjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a Subject whose id is 0 with a NULL id instead of 0; OR REPLACE
        // makes a row whose id already exists be overwritten rather than fail the insert.
        return "INSERT OR REPLACE INTO `Subject` (`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
      }
    };
    this.__deletionAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Subject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and in WHERE, so a row is matched by its current
        // id and keeps it; a Subject whose id has no row changes nothing.
        return "UPDATE OR ABORT `Subject` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long insert(Subject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the insert back.
      long _result = __insertionAdapterOfSubject.insertAndReturnId(subject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<Subject> subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any Subject rolls back every row of
      // the call.
      List<Long> _result = __insertionAdapterOfSubject.insertAndReturnIdsList(subject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Subject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSubject.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Subject subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubject.handle(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Subject> subjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction; an id with no matching row deletes nothing and raises
      // no error.
      __deletionAdapterOfSubject.handleMultiple(subjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount(String filterName) {
    // LIKE takes filterName as the whole pattern, so wildcards such as % must already be in it;
    // with names a, ab and b, the filter a% counts 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM subject where name like ?", 1);
    _statement.bindString(1, filterName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // count always yields one row; the 0 only covers a cursor with no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Subject>> getAll() {
    return liveList(RoomSQLiteQuery.acquire("SELECT * FROM subject order by id asc", 0));
  }

  @Override
  public LiveData<List<Subject>> getAll(String filterName) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM subject where name like ? order by id asc", 1);
    _statement.bindString(1, filterName);
    return liveList(_statement);
  }

  @Override
  public Subject getSubjectByName(String subjectName) {
    // limit 0,1 skips no rows and keeps one, so at most one Subject comes back even if several
    // share the name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM subject where name = ? limit 0,1", 1);
    _statement.bindString(1, subjectName);
    __db.assertNotSuspendingTransaction();
    final List<Subject> _result = read(__db.query(_statement, null));
    _statement.release();
    // null when no Subject has exactly this name.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private LiveData<List<Subject>> liveList(final RoomSQLiteQuery _statement) {
    // The LiveData reruns read on the same bound statement each time the subject table is
    // invalidated while observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"subject"}, false, () -> read(__db.query(_statement, null)));
  }

  private static List<Subject> read(Cursor _cursor) {
    try {
      // Columns are found by name once, so SELECT * column order does not matter; a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Subject(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName)));
      }
      return _result;
    } finally {
      // read owns the cursor and closes it even when building a Subject throws, so callers must
      // not use the cursor afterwards.
      _cursor.close();
    }
  }
}
