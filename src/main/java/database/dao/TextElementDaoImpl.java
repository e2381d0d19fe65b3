/*
 * Stores text elements in the `TextElement` SQLite table through Room and loads them back by
 * record id. A single insertion adapter binds each entity's 24 fields to fixed placeholder
 * positions, and insert wraps each batch in one transaction. getByRecordId runs a parameterised
 * SELECT, resolves all column indexes once, then fills a new TextElementPO per cursor row. The
 * alignment enum crosses the boundary as text through the two Align helpers: one is used when
 * binding, the other when reading rows.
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

import com.landarix.note.database.tabel.TextElementPO;
import com.landarix.note.model.entity.element.TextElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextElementDaoImpl implements TextElementDao {
    /**
     * Room database providing the connection and transaction state shared by insert and
     * getByRecordId.
     */
    public final RoomDatabase database;

    /**
     * Created once in the constructor and reused for every batch, so the INSERT statement it
     * describes is not rebuilt per call.
     */
    public final EntityInsertionAdapter<TextElementPO> textElementInserter;

    public TextElementDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        // The column list in createQuery and the indexes used in bind must stay in the same order;
        // adding a column means changing both together.
        this.textElementInserter = new EntityInsertionAdapter<TextElementPO>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // 24 columns and 24 placeholders. OR ABORT turns a constraint conflict, such as a
                // repeated key, into an exception rather than a silent replace or skip.
                return "INSERT OR ABORT INTO `TextElement` (`text`,`bubble_id`,`typeface_id`,`text_size`,`is_bold`,`is_underline`,`is_italic`,`align`,`line_spacing`,`letter_spacing`,`isVip`,`resource_id`,`is_content_changed`,`id`,`record_id`,`center_x`,`center_y`,`width`,`height`,`degree`,`update_time`,`actualCenterX`,`actualCenterY`,`locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final TextElementPO entity) {
                // Nullable text is stored as SQL NULL, and the query loop restores it as null
                // rather than an empty string.
                if (entity.text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.text);
                }
                // bubbleId and textSize are primitives and always bound as numbers.
                statement.bindLong(2, entity.bubbleId);
                if (entity.typefaceId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.typefaceId);
                }
                statement.bindLong(4, entity.textSize);
                // The three style flags are stored as 1 or 0, since SQLite has no boolean column
                // type.
                final int _tmp = entity.isBold ? 1 : 0;
                statement.bindLong(5, _tmp);
                final int _tmp_1 = entity.isUnderline ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                final int _tmp_2 = entity.isItalic ? 1 : 0;
                statement.bindLong(7, _tmp_2);
                // Alignment is stored by constant name, so CENTER is written as the text CENTER. A
                // null align throws NullPointerException inside the helper's switch.
                final String _tmp_3 = __Align_stringToContent(entity.align);
                statement.bindString(8, _tmp_3);
                statement.bindDouble(9, entity.lineSpacing);
                // lineSpacingCopy fills the `letter_spacing` column at position 10. The query
                // reads `letter_spacing` back into lineSpacingCopy, so the two sides stay paired.
                statement.bindDouble(10, entity.lineSpacingCopy);
                // isVip is an int stored as given, with no boolean conversion; it reads back as
                // the same integer.
                statement.bindLong(11, entity.isVip);
                if (entity.resourceId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.resourceId);
                }
                // isContentChanged holds text, so it takes the same null-or-string branch as the
                // other string fields.
                if (entity.isContentChanged == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.isContentChanged);
                }
                if (entity.elementId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.elementId);
                }
                if (entity.recordId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.recordId);
                }
                // Boxed geometry fields are bound as NULL when absent, because unboxing a null for
                // bindDouble would throw NullPointerException.
                if (entity.centerX == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.centerX);
                }
                if (entity.centerY == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindDouble(17, entity.centerY);
                }
                if (entity.width == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, entity.width);
                }
                if (entity.height == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, entity.height);
                }
                // Remaining fields are primitives and are bound directly; locked follows the same
                // 1/0 encoding as the style flags.
                statement.bindDouble(20, entity.degree);
                statement.bindLong(21, entity.updateTime);
                statement.bindLong(22, entity.actualCenterX);
                statement.bindLong(23, entity.actualCenterY);
                final int _tmp_4 = entity.locked ? 1 : 0;
                statement.bindLong(24, _tmp_4);
            }
        };
    }

    @Override
    public void insert(final List<TextElementPO> textElementList) {
        // Room check that rejects calls from inside a suspending coroutine transaction, which this
        // blocking method cannot take part in.
        database.assertNotSuspendingTransaction();
        // One transaction per call. A failing row skips setTransactionSuccessful, so
        // endTransaction rolls back every row already inserted in this batch.
        database.beginTransaction();
        try {
            textElementInserter.insert(textElementList);
            database.setTransactionSuccessful();
        } finally {
            // Always reached, so the transaction is ended, committed or rolled back, whether or
            // not insertion threw.
            database.endTransaction();
        }
    }

    @Override
    public List<TextElementPO> getByRecordId(final String recordId) {
        final String _sql = "SELECT * FROM `TextElement` WHERE `record_id` = ?";
        // Takes a pooled query object sized for one argument. It is returned to the pool by
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null recordId becomes `record_id = NULL`, which SQL never treats as true. A null
        // argument therefore yields an empty list even if rows with a NULL record_id exist.
        if (recordId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, recordId);
        }
        database.assertNotSuspendingTransaction();
        // Executes synchronously on the calling thread, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Every index is resolved by name before the loop, so rows are then read by position.
            // A missing column throws here, before any row is mapped.
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfBubbleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bubble_id");
            final int _cursorIndexOfTypefaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeface_id");
            final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
            final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bold");
            final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_underline");
            final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_italic");
            final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
            final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "line_spacing");
            // The `letter_spacing` index is kept under the LineSpacingCopy name because it fills
            // lineSpacingCopy below.
            final int _cursorIndexOfLineSpacingCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "letter_spacing");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfIsContentChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "is_content_changed");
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
            // Pre-sized to the cursor's row count, so a result of, say, 40 rows never has to grow
            // the backing array.
            final List<TextElementPO> _result = new ArrayList<TextElementPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TextElementPO _item;
                _item = new TextElementPO();
                // Nullable string columns are tested with isNull first, so NULL comes back as
                // null.
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(_cursorIndexOfText);
                }
                _item.bubbleId = _cursor.getInt(_cursorIndexOfBubbleId);
                if (_cursor.isNull(_cursorIndexOfTypefaceId)) {
                    _item.typefaceId = null;
                } else {
                    _item.typefaceId = _cursor.getString(_cursorIndexOfTypefaceId);
                }
                _item.textSize = _cursor.getInt(_cursorIndexOfTextSize);
                // A flag is true for any nonzero stored integer: 1 and 5 both read as true, and
                // only 0 reads as false.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBold);
                _item.isBold = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnderline);
                _item.isUnderline = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalic);
                _item.isItalic = _tmp_2 != 0;
                final String _tmp_3;
                // getString returns null for a NULL align column, and the helper's switch throws
                // NullPointerException on null. Every stored row must hold LEFT, CENTER or RIGHT.
                _tmp_3 = _cursor.getString(_cursorIndexOfAlign);
                _item.align = __Align_contentToString(_tmp_3);
                _item.lineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                _item.lineSpacingCopy = _cursor.getFloat(_cursorIndexOfLineSpacingCopy);
                // Read back as a plain int, matching the bindLong on the write side.
                _item.isVip = _cursor.getInt(_cursorIndexOfIsVip);
                if (_cursor.isNull(_cursorIndexOfResourceId)) {
                    _item.resourceId = null;
                } else {
                    _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsContentChanged)) {
                    _item.isContentChanged = null;
                } else {
                    _item.isContentChanged = _cursor.getString(_cursorIndexOfIsContentChanged);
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
                // Geometry columns become null, not 0, when NULL. getFloat alone would report 0
                // and erase the difference between "absent" and "zero".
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
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfLocked);
                // Same nonzero-means-true rule as the text style flags.
                _item.locked = _tmp_4 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled statement are released even if mapping a row throws, for example
            // on an unknown align value.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Converts each of the three Align constants to its own name. The default branch covers any
     * constant not listed and throws IllegalArgumentException rather than storing unrecognised
     * text.
     */
    public final String __Align_stringToContent(@NonNull final TextElement.Align _value) {
        switch (_value) {
            case LEFT:
            return "LEFT";
            case CENTER:
            return "CENTER";
            case RIGHT:
            return "RIGHT";
            default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Exact, case-sensitive reverse mapping; the order of the cases has no effect. "RIGHT" gives
     * RIGHT, while "right" or an empty string throws IllegalArgumentException and aborts the
     * query.
     */
    public final TextElement.Align __Align_contentToString(@NonNull final String _value) {
        switch (_value) {
            case "LEFT":
            return TextElement.Align.LEFT;
            case "RIGHT":
            return TextElement.Align.RIGHT;
            case "CENTER":
            return TextElement.Align.CENTER;
            default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Tells Room that no converter classes need to be supplied from outside; the only conversions
     * in this class are its own Align helpers.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
