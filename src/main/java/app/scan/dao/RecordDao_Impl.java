/*
 * Maps RecordPO objects to and from the Record table through Room. The constructor builds one
 * insertion, one deletion and one update adapter over the given database, each pairing a fixed SQL
 * statement with a bind method that fills it from an entity. insert, deleteAll and updateAll wrap
 * one adapter call in a transaction. getAll and findByGroupId acquire a pooled query, run it, and
 * copy each cursor row into a new RecordPO. The database field is the only state, and every method
 * goes through it.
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

import com.landarix.scan.database.table.RecordPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * Writes follow the same try and finally pattern as the group DAO. Reads keep NULL text columns as
 * null fields.
 */
public final class RecordDao_Impl implements RecordDao {
    /**
     * Every write begins and ends its transaction on this database and every read queries it, so
     * all methods work on one store.
     */
    public final RoomDatabase database;

    /**
     * Used only by insert. OR ABORT makes a constraint conflict fail the insert and leave the
     * stored row as it was, instead of replacing it.
     */
    public final EntityInsertionAdapter<RecordPO> insertionAdapter;

    /**
     * Used by deleteAll. Its statement matches on id alone, so the other fields of a passed record
     * play no part.
     */
    public final EntityDeletionOrUpdateAdapter<RecordPO> deletionAdapter;

    /**
     * Used by updateAll. It rewrites all four columns of the row whose id equals the entity's
     * recordId.
     */
    public final EntityDeletionOrUpdateAdapter<RecordPO> updateAdapter;

    /**
     * The adapters are only created here. No statement runs until a DAO method calls one of them.
     */
    public RecordDao_Impl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RecordPO>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // This column order fixes bind positions 1 to 4 in bind below.
                return "INSERT OR ABORT INTO `Record` (`id`,`group_id`,`image_path`,`create_time`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final RecordPO entity) {
                // Each nullable String field binds SQL NULL when it is null and its text
                // otherwise, so a null field is stored as NULL.
                if (entity.recordId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.recordId);
                }
                if (entity.groupId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.groupId);
                }
                if (entity.imagePath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.imagePath);
                }
                // createTime is a primitive long, so it has no null branch and is always bound.
                statement.bindLong(4, entity.createTime);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RecordPO>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Each entity passed to handleMultiple runs this statement once and removes only
                // the rows with that entity's id.
                return "DELETE FROM `Record` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final RecordPO entity) {
                if (entity.recordId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.recordId);
                }
            }
        };
        // OR ABORT makes a constraint conflict undo this statement and surface as an exception
        // from handleMultiple.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecordPO>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Position 5 is the WHERE id. It is bound from the same recordId as position 1, so
                // this update never changes a row's id.
                return "UPDATE OR ABORT `Record` SET `id` = ?,`group_id` = ?,`image_path` = ?,`create_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final RecordPO entity) {
                if (entity.recordId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.recordId);
                }
                if (entity.groupId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.groupId);
                }
                if (entity.imagePath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.imagePath);
                }
                // create_time is overwritten on every update, so an entity updated later writes
                // back whatever createTime it holds.
                statement.bindLong(4, entity.createTime);
                // This must bind the same value as position 1, or the update would target a
                // different row than the entity describes.
                if (entity.recordId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.recordId);
                }
            }
        };
    }

    /**
     * Returns an empty list because every field is bound and read through plain string and long
     * calls, with no type converter in between.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one record. endTransaction commits only after setTransactionSuccessful has run, so a
     * failed insert leaves the table unchanged.
     */
    @Override
    public void insert(final RecordPO record) {
        // This is Room's guard against running this blocking write inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes all listed records in one transaction. With three records where the third delete
     * throws, the first two deletes are rolled back too.
     */
    @Override
    public void deleteAll(final List<RecordPO> record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A record with a null id binds NULL, matches no row, and is not deleted.
            deletionAdapter.handleMultiple(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates each listed record by its id. A record whose id has no row updates nothing and
     * raises no error.
     */
    @Override
    public void updateAll(final List<RecordPO> records) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each entity gets its own statement. If one aborts, handleMultiple throws, the call
            // after it is skipped, and the finally still runs.
            updateAdapter.handleMultiple(records);
            database.setTransactionSuccessful();
        } finally {
            // Without the success mark this rolls back. With records [A, B] where B aborts, A's
            // change is undone as well.
            database.endTransaction();
        }
    }

    /**
     * Reads the whole table. The SQL has no ORDER BY, so callers must not rely on the order of the
     * returned list.
     */
    @Override
    public List<RecordPO> getAll() {
        final String _sql = "SELECT * FROM `Record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied and null passes no cancellation signal. The cursor is
        // read directly in the loop below.
        final Cursor _cursor = DBUtil.query(database, _statement, false,
                null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws before any row is read.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            // The list is presized to the row count. An empty table gives an empty list, never
            // null.
            final List<RecordPO> _result = new ArrayList<RecordPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RecordPO _item;
                _item = new RecordPO();
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _item.recordId = null;
                } else {
                    _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                    _item.imagePath = null;
                } else {
                    _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
                }
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // This runs whether the loop returns or throws, so neither the cursor nor the pooled
            // statement is left open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the records whose group_id equals the argument. They are mapped the same way as in
     * getAll and come in no guaranteed order.
     */
    @Override
    public List<RecordPO> findByGroupId(final String groupId) {
        final String _sql = "SELECT * FROM `Record` WHERE `group_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null groupId binds NULL, so the result is an empty list.
        if (groupId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false,
                null);
        try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            // No match gives an empty list, not null.
            final List<RecordPO> _result = new ArrayList<RecordPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RecordPO _item;
                _item = new RecordPO();
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _item.recordId = null;
                } else {
                    _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                    _item.imagePath = null;
                } else {
                    _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
                }
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup as getAll: both resources are freed even if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
