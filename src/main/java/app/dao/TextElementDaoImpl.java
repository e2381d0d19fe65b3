/*
 * Stores and loads text element rows in the Room table TextElement. insertAll hands a whole list
 * to an insertion adapter built once in the constructor and runs it inside one transaction.
 * findByHistoryId selects the rows of one history_id and rebuilds each entity field by field from
 * the cursor. Both paths share the database field and the same column layout: booleans are stored
 * as 0/1 integers, nullable strings as SQL NULL, and the text_size column holds maxTextSize.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.landarix.label.database.table.TextElementPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO implementation that stores {@link TextElementPO} rows in the Room database.
 */
public final class TextElementDaoImpl implements TextElementDao {
    /**
     * Used by the adapter and by both DAO methods for transactions and queries.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TextElementPO> insertAdapter;

    /**
     * Creates the DAO and the insertion adapter that writes {@link TextElementPO} entities.
     */
    public TextElementDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        // Built once and reused by every insertAll call; createQuery supplies the SQL and bind
        // fills one row per entity.
        this.insertAdapter = new EntityInsertionAdapter<TextElementPO>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a repeated unique key, fail the
                // statement with an exception, which insertAll turns into a rollback of the whole
                // batch.
                return "INSERT OR ABORT INTO `TextElement` (`text`,`text_size`,`letter_space`,`line_space`,`is_bold`,`is_under_line`,`is_italic`,`type_face_id`,`id`,`history_id`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions 1 to 11 follow the column list above, so id is bound at 9 and
            // index at 11; reordering or adding a column means renumbering every bind call here.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             final TextElementPO entity) {
                if (entity.text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.text);
                }
                // The field maxTextSize is stored in the text_size column, and findByHistoryId
                // reads it back from that column.
                statement.bindLong(2, entity.maxTextSize);
                statement.bindLong(3, entity.letterSpace);
                statement.bindLong(4, entity.lineSpace);
                final int _tmp;
                // Booleans are written as 1 or 0; reading treats any non-zero value as true.
                _tmp = entity.isBold ? 1 : 0;
                statement.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isUnderLine ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.isItalic ? 1 : 0;
                statement.bindLong(7, _tmp_2);
                if (entity.typefaceId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.typefaceId);
                }
                if (entity.id == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.id);
                }
                if (entity.historyId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.historyId);
                }
                statement.bindLong(11, entity.index);
            }
        };
    }

    /**
     * Persists the provided {@link TextElementPO} list in a single transaction.
     */
    @Override
    public void insertAll(final List<TextElementPO> textElements) {
        // Room guard that fails fast if the call comes from inside a suspending transaction,
        // before a blocking transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back
            // every row of this call, so the list is stored all or nothing; an empty list commits
            // with no rows.
            insertAdapter.insert(textElements);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns all elements for a given history snapshot, mapping each cursor row to a populated
     * {@link TextElementPO}.
     */
    @Override
    public List<TextElementPO> findByHistoryId(final String historyId) {
        final String _sql = "SELECT * FROM `TextElement` WHERE `history_id` = ?";
        // Acquires a pooled query with one argument slot; the finally block releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL, and since history_id = NULL is never true in SQL, the method
        // then returns an empty list.
        if (historyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, historyId);
        }
        database.assertNotSuspendingTransaction();
        // Queries on the calling thread without copying the cursor and without a cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, so the column order of
            // SELECT * does not matter; a missing column throws.
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfMaxTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
            final int _cursorIndexOfLetterSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "letter_space");
            final int _cursorIndexOfLineSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "line_space");
            final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bold");
            final int _cursorIndexOfIsUnderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "is_under_line");
            final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_italic");
            final int _cursorIndexOfTypefaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_face_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final List<TextElementPO> _result = new ArrayList<TextElementPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TextElementPO _item;
                // Each row becomes a fresh entity; string columns keep NULL as null instead of
                // reading it as a string.
                _item = new TextElementPO();
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(_cursorIndexOfText);
                }
                _item.maxTextSize = _cursor.getInt(_cursorIndexOfMaxTextSize);
                _item.letterSpace = _cursor.getInt(_cursorIndexOfLetterSpace);
                _item.lineSpace = _cursor.getInt(_cursorIndexOfLineSpace);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBold);
                _item.isBold = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnderLine);
                _item.isUnderLine = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalic);
                _item.isItalic = _tmp_2 != 0;
                if (_cursor.isNull(_cursorIndexOfTypefaceId)) {
                    _item.typefaceId = null;
                } else {
                    _item.typefaceId = _cursor.getString(_cursorIndexOfTypefaceId);
                }
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfHistoryId)) {
                    _item.historyId = null;
                } else {
                    _item.historyId = _cursor.getString(_cursorIndexOfHistoryId);
                }
                _item.index = _cursor.getInt(_cursorIndexOfIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the query to its pool even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every field is bound and read as a plain string or integer, so
     * no type converters are needed.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
