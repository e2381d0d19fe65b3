/*
 * Implements BorderElementDao on a RoomDatabase by binding and reading BorderElement columns
 * directly. insert runs one reusable insertion adapter over a list inside a single transaction.
 * findByRecordId binds one argument to a pooled SELECT and maps each cursor row to a new
 * BorderElementPO. The column order in the INSERT text, the bind positions and the column names
 * read back must stay in step with the table and with each other.
 */
package database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.note.database.tabel.BorderElementPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BorderElementDaoImpl implements BorderElementDao {
    /**
     * Shared by both methods: insert takes its transaction from it, and findByRecordId runs its
     * query through it.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor around the INSERT text below and reused by every insert call.
     */
    public final EntityInsertionAdapter<BorderElementPO> __insertionAdapterOfBorderElementPO;

    /**
     * No type converters are needed, because every field is bound as a plain string, long or
     * double.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public BorderElementDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Supplies the SQL text and the per-entity binding, and Room's adapter executes the insert
        // once for each list entry.
        this.__insertionAdapterOfBorderElementPO = new EntityInsertionAdapter<BorderElementPO>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint conflict on any row throw, which stops insert before
                // it marks the transaction successful.
                return "INSERT OR ABORT INTO `BorderElement` (`border_id`,`image_url`,`path`,`isVip`,`id`,`record_id`,`center_x`,`center_y`,`width`,`height`,`degree`,`update_time`,`actualCenterX`,`actualCenterY`,`locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final BorderElementPO value) {
                // Bind indexes are 1-based and follow the column list in the INSERT text exactly,
                // so adding or moving a column means renumbering every later bind.
                if (value.borderId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.borderId);
                }
                if (value.imageUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.imageUrl);
                }
                if (value.path == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.path);
                }
                // isVip is a primitive int widened to long, so this column never receives NULL.
                statement.bindLong(4, (long) value.isVip);
                if (value.elementId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.elementId);
                }
                if (value.recordId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.recordId);
                }
                // Geometry fields are boxed Floats: null is stored as NULL, otherwise the float
                // widens to double, so 12.5f binds as 12.5.
                if (value.centerX == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, (double) value.centerX);
                }
                if (value.centerY == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, (double) value.centerY);
                }
                if (value.width == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, (double) value.width);
                }
                if (value.height == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, (double) value.height);
                }
                // degree, updateTime and the actual centre coordinates are primitives, so these
                // columns always get a value from this adapter.
                statement.bindDouble(11, (double) value.degree);
                statement.bindLong(12, value.updateTime);
                statement.bindLong(13, (long) value.actualCenterX);
                statement.bindLong(14, (long) value.actualCenterY);
                // The boolean is stored as 1 or 0, and findByRecordId turns any nonzero value back
                // into true.
                statement.bindLong(15, value.locked ? 1 : 0);
            }
        };
    }

    @Override
    public void insert(final List<BorderElementPO> instance) {
        // Room check that throws if a suspending transaction is active, because this blocking call
        // must not run inside one.
        this.__db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls back the rows already inserted. An empty
        // list commits nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBorderElementPO.insert(instance);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<BorderElementPO> findByRecordId(final String recordId) {
        // Takes a query object from Room's pool with one argument slot, and the finally block must
        // release it back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `BorderElement` WHERE `record_id` = ?", 1);
        // A null recordId binds NULL, and because record_id = NULL is never true in SQL, the
        // result is an empty list rather than the rows with a NULL record_id.
        if (recordId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, recordId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a column missing
            // from the table throws here before any row is read.
            int _cursorIndexOfBorderId = CursorUtil.getColumnIndexOrThrow(_cursor, "border_id");
            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
            // The column id is read into elementId, mirroring the insert mapping at bind position
            // 5.
            int _cursorIndexOfElementId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            int _cursorIndexOfCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "center_x");
            int _cursorIndexOfCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "center_y");
            int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            int _cursorIndexOfActualCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCenterX");
            int _cursorIndexOfActualCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCenterY");
            int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            // The list is presized to the row count, so with no matches the loop never runs and an
            // empty list, never null, is returned.
            List<BorderElementPO> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BorderElementPO _item = new BorderElementPO();
                if (_cursor.isNull(_cursorIndexOfBorderId)) {
                    _item.borderId = null;
                } else {
                    _item.borderId = _cursor.getString(_cursorIndexOfBorderId);
                }
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _item.imageUrl = null;
                } else {
                    _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                // isVip has no null check, which matches its primitive field and the adapter
                // always writing a value.
                _item.isVip = _cursor.getInt(_cursorIndexOfIsVip);
                if (_cursor.isNull(_cursorIndexOfElementId)) {
                    _item.elementId = null;
                } else {
                    _item.elementId = _cursor.getString(_cursorIndexOfElementId);
                }
                if (_cursor.isNull(_cursorIndexOfRecordId)) {
                    _item.recordId = null;
                } else {
                    _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                // The float columns need the isNull test because getFloat returns a primitive;
                // without it a NULL centre or size could not load as null.
                if (_cursor.isNull(_cursorIndexOfCenterX)) {
                    _item.centerX = null;
                } else {
                    _item.centerX = Float.valueOf(_cursor.getFloat(_cursorIndexOfCenterX));
                }
                if (_cursor.isNull(_cursorIndexOfCenterY)) {
                    _item.centerY = null;
                } else {
                    _item.centerY = Float.valueOf(_cursor.getFloat(_cursorIndexOfCenterY));
                }
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                    _item.width = null;
                } else {
                    _item.width = Float.valueOf(_cursor.getFloat(_cursorIndexOfWidth));
                }
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                    _item.height = null;
                } else {
                    _item.height = Float.valueOf(_cursor.getFloat(_cursorIndexOfHeight));
                }
                _item.degree = _cursor.getFloat(_cursorIndexOfDegree);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.actualCenterX = _cursor.getInt(_cursorIndexOfActualCenterX);
                _item.actualCenterY = _cursor.getInt(_cursorIndexOfActualCenterY);
                // Any nonzero integer maps to true, so 1, 2 or -1 all load as locked.
                _item.locked = _cursor.getInt(_cursorIndexOfLocked) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both return and exception: it closes the cursor first, then hands the query
            // back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
