/*
 * Stores table elements in the `TableElement` SQLite table through Room and reads them back by
 * record id. Inserts share one insertion adapter whose bind step writes each entity field to a
 * fixed placeholder position, and every batch runs inside a single transaction. Reads run a
 * parameterised SELECT, resolve every column index once, then copy each cursor row into a new
 * TableElementPO. Both paths depend on the two frame-style helpers, which turn the style enum into
 * stored text and back, and on cellConverter, which does the same for the cell list.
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

import com.landarix.note.database.converter.TableCellListConverter;
import com.landarix.note.database.tabel.TableElementPO;
import com.landarix.note.model.entity.element.TableElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableElementDaoImpl implements TableElementDao {
    /**
     * Room database that owns the connection and the transaction state used by both the insert and
     * the query method.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every insert call, so the INSERT text it
     * supplies is prepared once rather than per batch.
     */
    public final EntityInsertionAdapter<TableElementPO> tableElementInserter;

    /**
     * Turns the cell list into one text column value and back. The insert binding and the query
     * loop share it, so any change to its format changes how stored rows are read.
     */
    public final TableCellListConverter cellConverter = new TableCellListConverter(0);

    public TableElementDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        // The adapter pairs a column list with a bind step, and the two must stay aligned position
        // for position: column n in the query receives the value bound at index n.
        this.tableElementInserter = new EntityInsertionAdapter<TableElementPO>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint violation, such as a duplicate key, fail the
                // statement with an exception instead of replacing or skipping the row. The 18
                // placeholders match the 18 listed columns, and bind fills them with the same
                // 1-based positions.
                return "INSERT OR ABORT INTO `TableElement` (`row_count`,`col_count`,`border_style`,`border_color`,`line_style`,`line_color`,`cell_list`,`id`,`record_id`,`center_x`,`center_y`,`width`,`height`,`degree`,`update_time`,`actualCenterX`,`actualCenterY`,`locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final TableElementPO entity) {
                statement.bindLong(1, entity.rowCount);
                statement.bindLong(2, entity.colCount);
                // The style is stored by its constant name, so BOLD becomes the text BOLD. A null
                // style throws NullPointerException at the helper's switch before anything is
                // bound.
                final String _tmpFrameStyle = __FrameStyle_stringToContent(entity.borderStyle);
                statement.bindString(3, _tmpFrameStyle);
                statement.bindLong(4, entity.borderColor);
                final String _tmpFrameStyle_1 = __FrameStyle_stringToContent(entity.lineStyle);
                statement.bindString(5, _tmpFrameStyle_1);
                statement.bindLong(6, entity.lineColor);
                // A null result from the converter is stored as SQL NULL, because bindString is
                // not given a null value.
                final String _tmp = cellConverter.serialize(entity.cellList);
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                // Nullable reference fields get an explicit NULL. Unboxing a null number for
                // bindDouble would throw NullPointerException, and the string fields follow the
                // same null check.
                if (entity.elementId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.elementId);
                }
                if (entity.recordId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.recordId);
                }
                if (entity.centerX == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.centerX);
                }
                if (entity.centerY == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.centerY);
                }
                if (entity.width == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.width);
                }
                if (entity.height == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, entity.height);
                }
                // Degree, update time and the actual centre coordinates are primitives, so they
                // are bound without a null check.
                statement.bindDouble(14, entity.degree);
                statement.bindLong(15, entity.updateTime);
                statement.bindLong(16, entity.actualCenterX);
                statement.bindLong(17, entity.actualCenterY);
                // SQLite has no boolean column type, so locked is stored as 1 or 0.
                final int _tmp_1 = entity.locked ? 1 : 0;
                statement.bindLong(18, _tmp_1);
            }
        };
    }

    @Override
    public void insertTableElements(final List<TableElementPO> tableElementList) {
        // Room's guard against being called from inside a suspending coroutine transaction, which
        // this blocking call cannot join.
        database.assertNotSuspendingTransaction();
        // The whole list goes into one transaction. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row from this call, so a batch lands
        // completely or not at all.
        database.beginTransaction();
        try {
            tableElementInserter.insert(tableElementList);
            database.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is closed on success and on exception alike.
            // Without it, a failed insert would leave the transaction open on this connection.
            database.endTransaction();
        }
    }

    @Override
    public List<TableElementPO> getTableElementsForRecord(final String recordId) {
        final String _sql = "SELECT * FROM `TableElement` WHERE `record_id` = ?";
        // Borrows a pooled query object with one argument slot. The finally block returns it with
        // release once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null recordId is bound as SQL NULL, and `record_id = NULL` is never true in SQL. A
        // null argument therefore returns an empty list, not the rows whose record_id is NULL.
        if (recordId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, recordId);
        }
        database.assertNotSuspendingTransaction();
        // Runs the query synchronously on the calling thread, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and the loop then reads
            // by position. A column absent from the result throws here, before any row is read.
            final int _cursorIndexOfRowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "row_count");
            final int _cursorIndexOfColCount = CursorUtil.getColumnIndexOrThrow(_cursor, "col_count");
            final int _cursorIndexOfBorderStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "border_style");
            final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "border_color");
            final int _cursorIndexOfLineStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "line_style");
            final int _cursorIndexOfLineColor = CursorUtil.getColumnIndexOrThrow(_cursor, "line_color");
            final int _cursorIndexOfCellList = CursorUtil.getColumnIndexOrThrow(_cursor, "cell_list");
            final int _cursorIndexOfElementId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "center_x");
            final int _cursorIndexOfCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "center_y");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfActualCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCenterX");
            final int _cursorIndexOfActualCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "actualCenterY");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            // Sized to the cursor's row count so the list does not have to grow while it fills.
            final List<TableElementPO> _result = new ArrayList<TableElementPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TableElementPO _item;
                _item = new TableElementPO();
                _item.rowCount = _cursor.getInt(_cursorIndexOfRowCount);
                _item.colCount = _cursor.getInt(_cursorIndexOfColCount);
                final String _tmp;
                // getString gives null for a NULL border_style, and the helper's switch throws
                // NullPointerException on null. Stored rows must therefore hold one of the four
                // style names, and the same holds for line_style.
                _tmp = _cursor.getString(_cursorIndexOfBorderStyle);
                _item.borderStyle = __FrameStyle_contentToString(_tmp);
                _item.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLineStyle);
                _item.lineStyle = __FrameStyle_contentToString(_tmp_1);
                _item.lineColor = _cursor.getInt(_cursorIndexOfLineColor);
                final String _tmp_2;
                // cell_list is tested with isNull so the converter receives null for a NULL
                // column, which mirrors the write path that stores a null serialization as NULL.
                if (_cursor.isNull(_cursorIndexOfCellList)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCellList);
                }
                _item.cellList = cellConverter.deserialize(_tmp_2);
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
                // Nullable coordinates and sizes are restored as null when the column is NULL.
                // getFloat would report such a column as 0, which could not be told apart from a
                // real zero.
                if (_cursor.isNull(_cursorIndexOfCenterX)) {
                    _item.centerX = null;
                } else {
                    _item.centerX = _cursor.getFloat(_cursorIndexOfCenterX);
                }
                if (_cursor.isNull(_cursorIndexOfCenterY)) {
                    _item.centerY = null;
                } else {
                    _item.centerY = _cursor.getFloat(_cursorIndexOfCenterY);
                }
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                    _item.width = null;
                } else {
                    _item.width = _cursor.getFloat(_cursorIndexOfWidth);
                }
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                    _item.height = null;
                } else {
                    _item.height = _cursor.getFloat(_cursorIndexOfHeight);
                }
                _item.degree = _cursor.getFloat(_cursorIndexOfDegree);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.actualCenterX = _cursor.getInt(_cursorIndexOfActualCenterX);
                _item.actualCenterY = _cursor.getInt(_cursorIndexOfActualCenterY);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
                // Any nonzero integer reads as true, so a stored 2 also gives locked = true, while
                // 0 gives false.
                _item.locked = _tmp_3 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when mapping a row
            // throws, for example on an unknown style name.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps each of the four FrameStyle constants to its own name. The default branch is reached
     * only by a constant not listed here, and it throws IllegalArgumentException instead of
     * writing unknown text.
     */
    public final String __FrameStyle_stringToContent(@NonNull final TableElement.FrameStyle _value) {
        switch (_value) {
            case NORMAL:
            return "NORMAL";
            case BOLD:
            return "BOLD";
            case DASHED:
            return "DASHED";
            case DOTTED:
            return "DOTTED";
            default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverse of the method above, matched exactly and case-sensitively. "DASHED" gives DASHED,
     * while "dashed" or an empty string throws IllegalArgumentException, which aborts the whole
     * query.
     */
    public final TableElement.FrameStyle __FrameStyle_contentToString(@NonNull final String _value) {
        switch (_value) {
            case "NORMAL":
            return TableElement.FrameStyle.NORMAL;
            case "BOLD":
            return TableElement.FrameStyle.BOLD;
            case "DASHED":
            return TableElement.FrameStyle.DASHED;
            case "DOTTED":
            return TableElement.FrameStyle.DOTTED;
            default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Reports no converter classes for Room to supply; this class creates cellConverter itself.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
