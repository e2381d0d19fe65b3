/*
 * Stores WrongBook rows, each with a name, a creation date string, an image path and a subject id,
 * through Room, and reads them back as lists or as LiveData. Every write wraps one adapter call in
 * a transaction on the shared RoomDatabase, so a list passed to insertAll, delete or update is
 * applied all together or not at all. The single insert and the bulk insert both replace any row
 * with the same id, while update and delete match on id only. fetchAll keeps one query for the
 * LiveData's lifetime and recomputes it whenever Room reports a change to the WrongBook table; the
 * other reads run once and release their query straight away.
 */
package com.landarix.phomemo.data.dao;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.landarix.phomemo.data.entity.WrongBook;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class WrongBookDao_Impl implements WrongBookDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWrongBook;

  private final EntityInsertionAdapter __insertionAdapterOfWrongBook_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWrongBook;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWrongBook;

  public WrongBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWrongBook = new EntityInsertionAdapter<WrongBook>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means an insert with an existing id removes the old row and writes the new one
        // instead of throwing. nullif sends id 0 as NULL, while id 5 replaces whatever row 5
        // holds.
        return "INSERT OR REPLACE INTO `WrongBook`(`id`,`name`,`createDate`,`imagePath`,`subjectId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongBook value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateDate());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        stmt.bindLong(5, value.getSubjectId());
      }
    };
    this.__insertionAdapterOfWrongBook_1 = new EntityInsertionAdapter<WrongBook>(__db) {
      @Override
      public String createQuery() {
        // Unlike the single insert, this one uses ABORT: a duplicate id throws instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `WrongBook`(`id`,`name`,`createDate`,`imagePath`,`subjectId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongBook value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateDate());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        stmt.bindLong(5, value.getSubjectId());
      }
    };
    this.__deletionAdapterOfWrongBook = new EntityDeletionOrUpdateAdapter<WrongBook>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WrongBook` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongBook value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWrongBook = new EntityDeletionOrUpdateAdapter<WrongBook>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 and 6 both take getId, so the update keeps the key and overwrites the name,
        // date, path and subject of that row. ABORT makes a constraint clash throw, and the
        // enclosing transaction then rolls back.
        return "UPDATE OR ABORT `WrongBook` SET `id` = ?,`name` = ?,`createDate` = ?,`imagePath` = ?,`subjectId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WrongBook value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateDate());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        stmt.bindLong(5, value.getSubjectId());
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(WrongBook collection) {
    long _result;
    __db.beginTransaction();
    try {
      // Unlike insertAll, the result is returned after the finally block. Either way, it is the
      // rowid SQLite reports for the inserted or replacing row.
      _result = __insertionAdapterOfWrongBook.insertAndReturnId(collection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public List<Long> insertAll(List<WrongBook> wrongBook) {
    List<Long> _result = null;
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter like insert, so ids that already exist overwrite their rows. The
      // returned list holds one id per input element, in input order.
      _result = __insertionAdapterOfWrongBook.insertAndReturnIdsList(wrongBook);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WrongBook wrongBook) {
    __db.beginTransaction();
    try {
      // Matches by id only; a missing row is not an error.
      __deletionAdapterOfWrongBook.handle(wrongBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<WrongBook> wrongBook) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per element inside this one transaction, so
      // an exception part way through leaves every row in place.
      __deletionAdapterOfWrongBook.handleMultiple(wrongBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<WrongBook> wrongBook) {
    __db.beginTransaction();
    try {
      // Each element updates its own row by id. An element whose id matches no row changes nothing
      // and raises no error.
      __updateAdapterOfWrongBook.handleMultiple(wrongBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(WrongBook wrongBook) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWrongBook.handle(wrongBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WrongBook>> fetchAll() {
    final String _sql = "SELECT * FROM WrongBook";
    // This statement is not released after the first run. compute reuses it on every
    // recomputation, and it is returned to the pool only from finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<WrongBook>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<WrongBook> compute() {
        // The observer is created and registered on the first compute only, so later recomputes
        // add no duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("WrongBook") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to WrongBook, including the inserts, updates and deletes above, marks
              // this LiveData stale and schedules a new compute.
              invalidate();
            }
          };
          // A weak registration keeps the invalidation tracker from holding this LiveData source
          // alive on its own.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subjectId");
          final List<WrongBook> _result = new ArrayList<WrongBook>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WrongBook _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCreateDate;
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            final long _tmpSubjectId;
            _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
            // The constructor takes the columns in the order id, name, createDate, imagePath,
            // subjectId. Swapping the three string arguments would silently mix up the stored
            // values.
            _item = new WrongBook(_tmpId,_tmpName,_tmpCreateDate,_tmpImagePath,_tmpSubjectId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this anonymous LiveData source is itself garbage
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<WrongBook> getAll() {
    // Same query and mapping as fetchAll, but run once and returned as a plain list.
    final String _sql = "SELECT * FROM WrongBook";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subjectId");
      final List<WrongBook> _result = new ArrayList<WrongBook>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WrongBook _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final long _tmpSubjectId;
        _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
        _item = new WrongBook(_tmpId,_tmpName,_tmpCreateDate,_tmpImagePath,_tmpSubjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WrongBook> getSubjectByName(String name) {
    final String _sql = "SELECT * FROM WrongBook WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so getSubjectByName(null)
    // returns an empty list even when rows have a null name.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subjectId");
      // Several rows can share a name, so every match is returned; no match gives an empty list.
      final List<WrongBook> _result = new ArrayList<WrongBook>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WrongBook _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final long _tmpSubjectId;
        _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
        _item = new WrongBook(_tmpId,_tmpName,_tmpCreateDate,_tmpImagePath,_tmpSubjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled query goes back even if mapping throws.
      _statement.release();
    }
  }
}
