/*
 * Stores and queries TattooRecord rows, each holding a printer model, an owning user id and a
 * record payload, all as text. Each write prepares a reusable statement or an entity adapter,
 * binds values in SQL placeholder order, and runs inside a transaction that commits only when the
 * statement completes. Each read acquires a query, binds it, copies the cursor into TattooRecordPO
 * objects, and then closes and releases everything in a finally block. Rows whose user_id is NULL
 * or empty count as unowned: the ForUserOrUnowned methods include them and the exact-match methods
 * leave them out.
 */
package dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.landarix.image.tattoo.model.datasource.table.TattooRecordPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * Each SQL string here mirrors the query on the matching TattooRecordDao method. A change to one
 * must be carried to the other, including the order of its placeholders.
 */
public final class TattooRecordDao_Impl implements TattooRecordDao {
    /**
     * This is the database that every adapter and statement is built on and that every transaction
     * is begun and ended on.
     */
    public final RoomDatabase db;

    /**
     * Only insertRecord uses this adapter.
     */
    public final EntityInsertionAdapter<TattooRecordPO> insertionAdapter;

    /**
     * Both deleteRecord and deleteRecords go through this adapter, so a change to its WHERE clause
     * changes both.
     */
    public final EntityDeletionOrUpdateAdapter<TattooRecordPO> deletionAdapter;

    /**
     * Each shared statement is acquired at the start of its method and released in a finally
     * block. Skipping the release would keep a later call from getting the same compiled statement
     * back.
     */
    public final SharedSQLiteStatement updateRecordDataAndUserStatement;

    public final SharedSQLiteStatement updateRecordDataStatement;

    /**
     * This statement is used by reassignUserId.
     */
    public final SharedSQLiteStatement updateUserIdStatement;

    /**
     * This statement is used by assignUserIdToUnowned. It writes the given id into unowned rows
     * and does not set user_id to NULL.
     */
    public final SharedSQLiteStatement clearUserIdStatement;

    /**
     * The constructor only builds the adapter and statement objects around db. No SQL runs until
     * one of the methods below is called.
     */
    public TattooRecordDao_Impl(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<TattooRecordPO>(db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this insert with an error. The row
                // already stored is left as it was.
                return "INSERT OR ABORT INTO `TattooRecord` (`id`,`printer_model`,`user_id`,`record_data`) VALUES (?,?,?,?)";
            }

            // Binds the entity's columns in the order of the INSERT statement.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final TattooRecordPO entity) {
                // Positions 1 to 4 follow the column list in the INSERT. Reordering either side
                // would write values into the wrong columns.
                if (entity.recordId == null) {
                    // A null field is bound as SQL NULL rather than skipped, so all four
                    // placeholders are always filled.
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.recordId);
                }
                if (entity.model == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.model);
                }
                if (entity.userId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.userId);
                }
                if (entity.recordJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.recordJson);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TattooRecordPO>(db) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows are matched by id alone. The entity's model, user_id and record_data play
                // no part in which row is removed.
                return "DELETE FROM `TattooRecord` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final TattooRecordPO entity) {
                // A null recordId binds NULL, and `id` = NULL is never true in SQL, so no row is
                // deleted in that case.
                if (entity.recordId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.recordId);
                }
            }
        };
        this.updateRecordDataAndUserStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                // Placeholders run record_data, user_id, id. updateRecordDataAndUser binds them in
                // this order, not in its own parameter order.
                final String query = "UPDATE `TattooRecord` SET `record_data` = ?, `user_id` = ? WHERE `id` = ?";
                return query;
            }
        };
        // Only record_data changes here. The row's printer_model and user_id stay as they were.
        this.updateRecordDataStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                final String query = "UPDATE `TattooRecord` SET `record_data` = ? WHERE `id` = ?";
                return query;
            }
        };
        this.updateUserIdStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                // Both sides compare with `=`, so rows whose user_id is NULL are never matched
                // here.
                final String query = "UPDATE `TattooRecord` SET `user_id` = ? WHERE `user_id` = ?";
                return query;
            }
        };
        this.clearUserIdStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                // Only the new value is a placeholder. NULL and empty user_id both count as
                // unowned, the same rule the read queries use.
                final String query = "UPDATE `TattooRecord` SET `user_id` = ? WHERE `user_id` IS NULL OR `user_id` = ''";
                return query;
            }
        };
    }

    /**
     * The returned list is empty and is never added to.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Every column is read and written as text, so no type converters are needed.
        return Collections.emptyList();
    }

    /**
     * This overwrites the payload of the row with recordId. A null or unknown recordId matches no
     * row, and the call still completes without an error.
     */
    @Override
    public void updateRecordData(final String recordId, final String recordData) {
        // This is Room's check that the blocking call below is not made from inside a suspending
        // transaction.
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateRecordDataStatement.acquire();
        // record_data takes position 1 and id position 2, following the SQL rather than the
        // parameter order.
        if (recordData == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, recordData);
        }
        if (recordId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, recordId);
        }
        // The release sits in the outer finally, so the statement is returned even when
        // beginTransaction or the update throws.
        try {
            this.db.beginTransaction();
            try {
                // The count of changed rows is discarded. Zero matches is not reported to the
                // caller.
                _stmt.executeUpdateDelete();
                // When executeUpdateDelete throws, this line is skipped and endTransaction rolls
                // the update back.
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.updateRecordDataStatement.release(_stmt);
        }
    }

    /**
     * A null userId binds NULL, which `user_id` = ? can never equal. This method therefore returns
     * false for unowned rows, unlike existsByModelForUserOrUnowned.
     */
    @Override
    public boolean existsByModelAndUser(final String model, final String userId) {
        // EXISTS yields exactly one row holding 0 or 1. LIMIT 1 lets the inner scan stop at the
        // first match.
        final String _sql = "SELECT EXISTS (SELECT 1 FROM `TattooRecord`  WHERE `printer_model` = ? AND `user_id` = ? LIMIT 1)";
        // The 2 is the number of placeholders in _sql. It must change whenever a placeholder is
        // added or removed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (model == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, model);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        this.db.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory first, and null means no
        // cancellation signal is given.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final boolean _result;
            // A cursor with no row is read as false, the same as a 0.
            if (_cursor.moveToFirst()) {
                final int _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Moves every row owned by oldUserId to newUserId across all printer models. For example, rows
     * with user_id 'u1' become 'u2' when called as ('u1', 'u2'). A null oldUserId matches nothing,
     * and unowned rows are not touched.
     */
    @Override
    public void reassignUserId(final String oldUserId, final String newUserId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateUserIdStatement.acquire();
        // newUserId fills the SET placeholder at position 1, and oldUserId fills the WHERE
        // placeholder at position 2.
        if (newUserId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, newUserId);
        }
        if (oldUserId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, oldUserId);
        }
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.updateUserIdStatement.release(_stmt);
        }
    }

    /**
     * All the deletes share one transaction, so they commit together, or all roll back if any of
     * them throws. An empty list deletes nothing and still commits.
     */
    @Override
    public void deleteRecords(final List<TattooRecordPO> paramList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Each entity in paramList is removed by its id only, through the same DELETE as
            // deleteRecord.
            this.deletionAdapter.handleMultiple(paramList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Gives every unowned row the new owner. For example, rows with user_id NULL or '' both become
     * 'u7' for newUserId 'u7'. A null newUserId leaves the NULL rows as they were and turns the ''
     * rows into NULL.
     */
    @Override
    public void assignUserIdToUnowned(final String newUserId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearUserIdStatement.acquire();
        if (newUserId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, newUserId);
        }
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.clearUserIdStatement.release(_stmt);
        }
    }

    /**
     * This sets the payload and the owner of a single row together. A null userId stores NULL,
     * which makes the row unowned.
     */
    @Override
    public void updateRecordDataAndUser(final String recordId, final String recordData, final String userId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateRecordDataAndUserStatement.acquire();
        // Bound in SQL order: recordData at 1, userId at 2, recordId at 3.
        if (recordData == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, recordData);
        }
        if (userId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, userId);
        }
        if (recordId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, recordId);
        }
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.updateRecordDataAndUserStatement.release(_stmt);
        }
    }

    /**
     * When userId is null, the `user_id` = ? branch never matches. Only unowned rows with that
     * model can then make the result true.
     */
    @Override
    public boolean existsByModelForUserOrUnowned(final String model, final String userId) {
        // Uses the same ownership rule as findByModelForUserOrUnowned: an empty or NULL user_id
        // matches for any userId.
        final String _sql = "SELECT EXISTS (SELECT 1 FROM `TattooRecord` WHERE `printer_model` = ? AND (`user_id` = ? OR `user_id` IS NULL OR `user_id` = '') LIMIT 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (model == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, model);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This counts every row, whatever its model or user.
     */
    @Override
    public int getRecordCount() {
        final String _sql = "SELECT COUNT(*) FROM `TattooRecord`";
        // The query has no placeholders, so the argument count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always returns one row, so the 0 fallback only covers a cursor with no
            // rows.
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

    /**
     * Returns the row with recordId, or null when there is none. A null recordId always yields
     * null, because `id` = NULL matches no row.
     */
    @Override
    public TattooRecordPO findRecordById(final String recordId) {
        final String _sql = "SELECT * FROM `TattooRecord` WHERE `id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (recordId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, recordId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Indexes are taken once, from the column names, before any row is read. They
            // therefore do not depend on the column order SELECT * returns.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_model");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfRecordJson = CursorUtil.getColumnIndexOrThrow(_cursor, "record_data");
            final TattooRecordPO _result;
            // Only the first row is read. When no id matches, the result is null rather than an
            // exception.
            if (_cursor.moveToFirst()) {
                // Each of the four columns is copied across. A NULL column leaves the matching
                // field null, and an empty string stays empty.
                _result = new TattooRecordPO();
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _result.recordId = null;
                } else {
                    _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _result.model = null;
                } else {
                    _result.model = _cursor.getString(_cursorIndexOfModel);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _result.userId = null;
                } else {
                    _result.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfRecordJson)) {
                    _result.recordJson = null;
                } else {
                    _result.recordJson = _cursor.getString(_cursorIndexOfRecordJson);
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

    /**
     * Only entity.recordId is read. The other fields of the entity may hold any value.
     */
    @Override
    public void deleteRecord(final TattooRecordPO entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // An entity whose id matches no row leaves the table unchanged.
            this.deletionAdapter.handle(entity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * A conflicting insert throws out of the adapter, so setTransactionSuccessful is skipped.
     * endTransaction then rolls back and the exception reaches the caller.
     */
    @Override
    public void insertRecord(final TattooRecordPO entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(entity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns this user's rows for the model plus the unowned ones. For example, with rows owned
     * by 'u1', NULL and 'u2', a call for 'u1' returns the first two. A null currentUserId returns
     * only the unowned rows.
     */
    @Override
    public List<TattooRecordPO> findByModelForUserOrUnowned(final String model, final String currentUserId) {
        final String _sql = "SELECT * FROM `TattooRecord` WHERE `printer_model` = ? AND (`user_id` = ? OR `user_id` IS NULL OR `user_id` = '')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (model == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, model);
        }
        if (currentUserId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, currentUserId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_model");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfRecordJson = CursorUtil.getColumnIndexOrThrow(_cursor, "record_data");
            // Capacity comes from the row count. With no matches the result is an empty list,
            // never null.
            final List<TattooRecordPO> _result = new ArrayList<TattooRecordPO>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext reaches each row once, in the
            // order the database returns them.
            while (_cursor.moveToNext()) {
                final TattooRecordPO _item;
                _item = new TattooRecordPO();
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _item.recordId = null;
                } else {
                    _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _item.model = null;
                } else {
                    _item.model = _cursor.getString(_cursorIndexOfModel);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfRecordJson)) {
                    _item.recordJson = null;
                } else {
                    _item.recordJson = _cursor.getString(_cursorIndexOfRecordJson);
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
     * A null userId binds NULL, so this always returns an empty list in that case.
     */
    @Override
    public List<TattooRecordPO> findByModelAndUser(final String model, final String userId) {
        // This is an exact user_id match only. Unlike findByModelForUserOrUnowned, unowned rows
        // are not returned.
        final String _sql = "SELECT * FROM `TattooRecord`  WHERE `printer_model` = ? AND `user_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (model == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, model);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_model");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfRecordJson = CursorUtil.getColumnIndexOrThrow(_cursor, "record_data");
            final List<TattooRecordPO> _result = new ArrayList<TattooRecordPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TattooRecordPO _item;
                _item = new TattooRecordPO();
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _item.recordId = null;
                } else {
                    _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _item.model = null;
                } else {
                    _item.model = _cursor.getString(_cursorIndexOfModel);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfRecordJson)) {
                    _item.recordJson = null;
                } else {
                    _item.recordJson = _cursor.getString(_cursorIndexOfRecordJson);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
