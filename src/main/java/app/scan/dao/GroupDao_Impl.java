/*
 * Implements GroupDao against a RoomDatabase. The constructor builds one insertion adapter and one
 * deletion adapter bound to the database, and the write methods run them inside an explicit
 * transaction that commits only when the adapter call returns normally. Each read method acquires
 * a pooled RoomSQLiteQuery, binds its arguments and runs it through DBUtil.query. It then maps the
 * cursor into GroupPO objects or a count, and always closes the cursor and releases the statement
 * in finally.
 */
package app.scan.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landarix.scan.database.table.GroupPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

public final class GroupDao_Impl implements GroupDao {
    public final RoomDatabase database;

    /**
     * Compiles the insert statement and binds one GroupPO's id and name to it; used by insert.
     */
    public final EntityInsertionAdapter<GroupPO> insertionAdapter;

    /**
     * Deletes rows by id only, running the statement once for each entity handed to it.
     */
    public final EntityDeletionOrUpdateAdapter<GroupPO> deletionAdapter;

    public GroupDao_Impl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<GroupPO>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint violation throw, which leaves the surrounding
                // transaction in insert uncommitted.
                return "INSERT OR ABORT INTO `Group` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final GroupPO entity) {
                // Null fields are bound as SQL NULL explicitly, since bindString takes only
                // non-null strings.
                if (entity.groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.groupId);
                }
                if (entity.groupName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.groupName);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<GroupPO>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Only the id is matched, so a GroupPO whose name differs from the stored row
                // still deletes that row.
                return "DELETE FROM `Group` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final GroupPO entity) {
                if (entity.groupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.groupId);
                }
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Both columns are plain strings, so no type converters are needed.
        return Collections.emptyList();
    }

    @Override
    public void insert(final GroupPO group) {
        database.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(group);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<GroupPO> group) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All deletions share one transaction, so either every listed row goes or, on an
            // exception, none does; an empty list commits nothing.
            deletionAdapter.handleMultiple(group);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<GroupPO> getAll() {
        final String _sql = "SELECT * FROM `Group`";
        // The pooled query has zero arguments and must be released after use, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false,
                null);
        try {
            // Column positions are resolved once before the loop; a missing column throws instead
            // of mapping silently.
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Presizing the list to the cursor's row count avoids regrowth while rows are
            // appended.
            final List<GroupPO> _result = new ArrayList<GroupPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupPO _item;
                _item = new GroupPO();
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _item.groupName = null;
                } else {
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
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
    public GroupPO findByName(final String name) {
        final String _sql = "SELECT * FROM `Group` WHERE `name` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null name is bound as NULL, and `name` = NULL is never true in SQL, so
        // findByName(null) returns null and countByName(null) returns 0.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false,
                null);
        try {
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final GroupPO _result;
            // Only the first row is mapped; if two groups share a name, which one comes back
            // depends on SQLite's row order. No matching row gives null.
            if (_cursor.moveToFirst()) {
                _result = new GroupPO();
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _result.groupId = null;
                } else {
                    _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _result.groupName = null;
                } else {
                    _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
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
    public int countByName(final String name) {
        final String _sql = "SELECT COUNT(*) FROM `Group` WHERE `name` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false,
                null);
        try {
            final int _result;
            // COUNT(*) yields exactly one row, so the 0 fallback only covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM `Group`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false,
                null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
