/*
 * Implements ImageElementDao on a RoomDatabase, writing and reading all nineteen ImageElement
 * columns by hand. insert pushes a list through one reusable insertion adapter inside a single
 * transaction. findByRecordId binds one argument to a pooled SELECT and rebuilds an ImageElementPO
 * for each cursor row. The column order in the INSERT text, the bind indexes and the column names
 * read back all have to agree with the table and with each other.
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

import com.landarix.note.database.tabel.ImageElementPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageElementDaoImpl implements ImageElementDao {
    /**
     * Shared by insert, which needs its transactions, and by findByRecordId, which runs its query
     * through it.
     */
    public final RoomDatabase __db;
    /**
     * Created once per DAO, and each insert call reuses it.
     */
    public final EntityInsertionAdapter<ImageElementPO> __insertionAdapterOfImageElementPO;

    /**
     * Returns an empty list because no column needs a type converter; every field maps to a plain
     * integer, real or text bind.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ImageElementDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The adapter provides the statement text and the way one ImageElementPO fills it, and
        // Room runs it once per list entry.
        this.__insertionAdapterOfImageElementPO = new EntityInsertionAdapter<ImageElementPO>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR ABORT, a constraint conflict makes the insert throw instead of skipping
                // or replacing the row.
                return "INSERT OR ABORT INTO `ImageElement` (`is_flip_x`,`is_flip_y`,`filter_id`,`brightness`,`contrast`,`isMaterial`,`isVip`,`resource_id`,`id`,`record_id`,`center_x`,`center_y`,`width`,`height`,`degree`,`update_time`,`actualCenterX`,`actualCenterY`,`locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final ImageElementPO value) {
                // The flip flags are stored as 1 for true and 0 for false, and the read path
                // treats any nonzero value as true.
                statement.bindLong(1, value.isFlipX ? 1 : 0);
                statement.bindLong(2, value.isFlipY ? 1 : 0);
                // filterId, brightness, contrast, isMaterial and isVip are primitive ints widened
                // to long, so these five columns always get a value; brightness 40, for example,
                // binds as 40L.
                statement.bindLong(3, (long) value.filterId);
                statement.bindLong(4, (long) value.brightness);
                statement.bindLong(5, (long) value.contrast);
                statement.bindLong(6, (long) value.isMaterial);
                statement.bindLong(7, (long) value.isVip);
                // String fields bind NULL when they are null. Indexes 8 to 10 are resource_id, id
                // and record_id, in that order.
                if (value.resourceId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.resourceId);
                }
                // elementId is written to the column named id.
                if (value.elementId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.elementId);
                }
                if (value.recordId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.recordId);
                }
                // Boxed Float geometry: null becomes NULL, otherwise the float widens to double,
                // so 0.5f binds as 0.5.
                if (value.centerX == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, (double) value.centerX);
                }
                if (value.centerY == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, (double) value.centerY);
                }
                if (value.width == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, (double) value.width);
                }
                if (value.height == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, (double) value.height);
                }
                // degree is a primitive float, so it always binds a value.
                statement.bindDouble(15, (double) value.degree);
                statement.bindLong(16, value.updateTime);
                statement.bindLong(17, (long) value.actualCenterX);
                statement.bindLong(18, (long) value.actualCenterY);
                // The last slot, index 19, has to match the nineteenth placeholder in the INSERT
                // text.
                statement.bindLong(19, value.locked ? 1 : 0);
            }
        };
    }

    @Override
    public void insert(final List<ImageElementPO> instance) {
        // Room check that throws if this blocking insert is attempted inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // Each list gets one transaction. A failing row skips setTransactionSuccessful, so
        // endTransaction in finally discards the rows inserted before it.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfImageElementPO.insert(instance);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ImageElementPO> findByRecordId(final String recordId) {
        // Acquired from Room's query pool with a single argument, and released again in the
        // finally block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `ImageElement` WHERE `record_id` = ?", 1);
        // Binding NULL matches no rows, because record_id = NULL is never true, so a null recordId
        // yields an empty list.
        if (recordId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, recordId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved by column name once, so the table's column order does not
            // matter, but a missing column throws before any row is read.
            int _cursorIndexOfIsFlipX = CursorUtil.getColumnIndexOrThrow(_cursor, "is_flip_x");
            int _cursorIndexOfIsFlipY = CursorUtil.getColumnIndexOrThrow(_cursor, "is_flip_y");
            int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_id");
            int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
            int _cursorIndexOfContrast = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast");
            int _cursorIndexOfIsMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaterial");
            int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
            int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            // The column id fills elementId, matching where insert wrote it.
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
            // Capacity is set to the row count, and zero matching rows gives an empty list rather
            // than null.
            List<ImageElementPO> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ImageElementPO _item = new ImageElementPO();
                // Any nonzero integer in the flip columns reads as true.
                _item.isFlipX = _cursor.getInt(_cursorIndexOfIsFlipX) != 0;
                _item.isFlipY = _cursor.getInt(_cursorIndexOfIsFlipY) != 0;
                // Integer columns are read without null checks, since the adapter only ever writes
                // values to them.
                _item.filterId = _cursor.getInt(_cursorIndexOfFilterId);
                _item.brightness = _cursor.getInt(_cursorIndexOfBrightness);
                _item.contrast = _cursor.getInt(_cursorIndexOfContrast);
                _item.isMaterial = _cursor.getInt(_cursorIndexOfIsMaterial);
                _item.isVip = _cursor.getInt(_cursorIndexOfIsVip);
                // String columns go through isNull first, so a stored NULL stays null on the
                // entity.
                if (_cursor.isNull(_cursorIndexOfResourceId)) {
                    _item.resourceId = null;
                } else {
                    _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
                }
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
                // For the float columns, the isNull test is what keeps NULL distinct from a
                // number, since getFloat returns a primitive.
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
                // degree, updateTime and the actual centre coordinates mirror their primitive
                // fields and are read as they are.
                _item.degree = _cursor.getFloat(_cursorIndexOfDegree);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.actualCenterX = _cursor.getInt(_cursorIndexOfActualCenterX);
                _item.actualCenterY = _cursor.getInt(_cursorIndexOfActualCenterY);
                _item.locked = _cursor.getInt(_cursorIndexOfLocked) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled query whether the loop finishes or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
