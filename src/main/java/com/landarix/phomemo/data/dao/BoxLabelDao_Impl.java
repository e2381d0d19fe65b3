/*
 * Stores and loads HisLabelModel records in the SQLite table `HisLabelModel` through Room, and
 * matches rows for delete and update by their `time` column. The constructor builds three
 * statement adapters whose bind methods write an entity's time, tag set, label model and type into
 * numbered parameters. The tag set and label model pass through the two converter fields as
 * strings on write and back through them on read, so the stored strings must round-trip. Every
 * write runs inside a begin, mark-successful, end transaction. The six read methods run one query
 * shape that differs only in the Type value, 1 through 6, and return the rows newest time first.
 */
package com.landarix.phomemo.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.landarix.phomemo.data.typeconverters.LabelModelTpyeConverter;
import com.landarix.phomemo.data.typeconverters.SetTagsTypeConverter;
import com.landarix.phomemo.ui.label.history.model.HisLabelModel;

import java.util.ArrayList;
import java.util.List;

public class BoxLabelDao_Impl implements BoxLabelDao {

    /**
     * Supplies the transactions for every write and the cursor for every read.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by each write, so the SQL text is only set up
     * there.
     */
    private final EntityInsertionAdapter __insertionAdapterOfHisLabelModel;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHisLabelModel;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfHisLabelModel;

    /**
     * Shared by the insert and update binders and by all six readers; write and read must use the
     * same pair so a stored string decodes back to the same value.
     */
    private final SetTagsTypeConverter __setTagsTypeConverter = new SetTagsTypeConverter();
    private final LabelModelTpyeConverter __labelModelTpyeConverter = new LabelModelTpyeConverter();

    /**
     * The anonymous adapters read the converter fields when binding, and those fields are already
     * set here because Java runs field initializers before the constructor body.
     */
    public BoxLabelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHisLabelModel = new EntityInsertionAdapter<HisLabelModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound time of 0 into NULL, so a model whose time is 0 does
                // not store a literal 0; OR ABORT makes a constraint conflict fail this statement
                // with an exception instead of replacing the row.
                return "INSERT OR ABORT INTO `HisLabelModel`(`time`,`tag`,`labelModel`,`type`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HisLabelModel value) {
                // Positions 1 to 4 follow the column order in the INSERT list: time, tag,
                // labelModel, type.
                stmt.bindLong(1, value.getTime());

                String _tmp;
                _tmp = __setTagsTypeConverter.fromSet(value.getTag());
                // A converter result of null is bound as SQL NULL, because bindString is only
                // called with a non-null string.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp_1;
                _tmp_1 = __labelModelTpyeConverter.fromLabelModel(value.getLabelModel());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                // The type written here is the value the six readers filter on; a row stored with
                // a type outside 1 to 6 is returned by none of them.
                stmt.bindLong(4, value.getType());
            }
        };
        this.__deletionAdapterOfHisLabelModel = new EntityDeletionOrUpdateAdapter<HisLabelModel>(__db) {
            @Override
            public String createQuery() {
                // Only time is bound, so the other fields of the passed model are ignored and any
                // row with that time is removed.
                return "DELETE FROM `HisLabelModel` WHERE `time` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HisLabelModel value) {
                stmt.bindLong(1, value.getTime());
            }
        };
        this.__updateAdapterOfHisLabelModel = new EntityDeletionOrUpdateAdapter<HisLabelModel>(__db) {
            @Override
            public String createQuery() {
                // time is both set and matched, and parameters 1 and 5 both take the model's own
                // time, so an update can never move a row to a new time; a model whose time
                // matches no row updates nothing.
                return "UPDATE OR ABORT `HisLabelModel` SET `time` = ?,`tag` = ?,`labelModel` = ?,`type` = ? WHERE `time` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HisLabelModel value) {
                stmt.bindLong(1, value.getTime());

                String _tmp;
                _tmp = __setTagsTypeConverter.fromSet(value.getTag());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp_1;
                _tmp_1 = __labelModelTpyeConverter.fromLabelModel(value.getLabelModel());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                stmt.bindLong(4, value.getType());
                // Parameter 5 fills the WHERE clause and selects the row to change.
                stmt.bindLong(5, value.getTime());
            }
        };
    }

    @Override
    public void insertHisLabelModel(HisLabelModel model) {
        // setTransactionSuccessful marks the transaction for commit, and endTransaction in finally
        // commits only if that mark was reached; an exception from the insert skips the mark, so
        // the write is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfHisLabelModel.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<HisLabelModel> labelModelList) {
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so if any row aborts, the rows inserted
            // before it in the list are rolled back too.
            __insertionAdapterOfHisLabelModel.insert(labelModelList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delectHisLabelModel(HisLabelModel model) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is dropped here, so deleting a
            // model whose time is not stored passes silently.
            __deletionAdapterOfHisLabelModel.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delectHisLabelModelList(List<HisLabelModel> list) {
        __db.beginTransaction();
        try {
            // Each model in the list is deleted by its time inside the single transaction, so a
            // failure partway leaves none of them deleted.
            __deletionAdapterOfHisLabelModel.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateHisLabelModel(HisLabelModel model) {
        __db.beginTransaction();
        try {
            // As with delete, an update that matches no row is not reported to the caller.
            __updateAdapterOfHisLabelModel.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<HisLabelModel> selectM02SDrafLabelModel() {
        // Type here and type in the table refer to the same column because SQLite column names are
        // case-insensitive; order by time desc puts the largest time first, so stored times 10,
        // 30, 20 come back as 30, 20, 10.
        final String _sql = "select * from HisLabelModel where Type = 1 order by time desc";

        // The 0 is the number of bind arguments, since the filter value is written into the SQL
        // text; the pooled statement is given back by release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if
            // a column name is absent from the result.
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
            final int _cursorIndexOfLabelModel = _cursor.getColumnIndexOrThrow("labelModel");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            // The list is sized from the row count, and a query with no matching rows returns an
            // empty list, not null.
            final List<HisLabelModel> _result = new ArrayList<HisLabelModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HisLabelModel _item;
                _item = new HisLabelModel();

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);

                final String _tmp;
                // The tag text is what fromSet wrote on insert or update, and fromString rebuilds
                // the set from it.
                _tmp = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(__setTagsTypeConverter.fromString(_tmp));

                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLabelModel);
                // The label model is rebuilt from its stored string the same way, so a change to
                // the converter's format affects rows already stored.
                _item.setLabelModel(__labelModelTpyeConverter.fromString(_tmp_1));

                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);

                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even when a
            // column lookup or a converter throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HisLabelModel> selectM02SHisLabelModel() {
        // Same query and row mapping as the reader above, filtered on Type = 2.
        final String _sql = "select * from HisLabelModel where Type = 2 order by time desc";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
            final int _cursorIndexOfLabelModel = _cursor.getColumnIndexOrThrow("labelModel");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final List<HisLabelModel> _result = new ArrayList<HisLabelModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HisLabelModel _item;
                _item = new HisLabelModel();

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);

                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(__setTagsTypeConverter.fromString(_tmp));

                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLabelModel);
                _item.setLabelModel(__labelModelTpyeConverter.fromString(_tmp_1));

                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public List<HisLabelModel> selectP1000DrafLabelModel() {
        // Same query and row mapping, filtered on Type = 3.
        final String _sql = "select * from HisLabelModel where Type = 3 order by time desc";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
            final int _cursorIndexOfLabelModel = _cursor.getColumnIndexOrThrow("labelModel");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final List<HisLabelModel> _result = new ArrayList<HisLabelModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HisLabelModel _item;
                _item = new HisLabelModel();

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);

                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(__setTagsTypeConverter.fromString(_tmp));

                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLabelModel);
                _item.setLabelModel(__labelModelTpyeConverter.fromString(_tmp_1));
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HisLabelModel> selectP1000HisLabelModel() {
        // Same query and row mapping, filtered on Type = 4.
        final String _sql = "select * from HisLabelModel where Type = 4 order by time desc";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
            final int _cursorIndexOfLabelModel = _cursor.getColumnIndexOrThrow("labelModel");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final List<HisLabelModel> _result = new ArrayList<HisLabelModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HisLabelModel _item;
                _item = new HisLabelModel();

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);

                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(__setTagsTypeConverter.fromString(_tmp));

                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLabelModel);
                _item.setLabelModel(__labelModelTpyeConverter.fromString(_tmp_1));
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HisLabelModel> selectM02ProDrafLabelModel() {
        // Same query and row mapping, filtered on Type = 5.
        final String _sql = "select * from HisLabelModel where Type = 5 order by time desc";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
            final int _cursorIndexOfLabelModel = _cursor.getColumnIndexOrThrow("labelModel");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final List<HisLabelModel> _result = new ArrayList<HisLabelModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HisLabelModel _item;
                _item = new HisLabelModel();

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);

                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(__setTagsTypeConverter.fromString(_tmp));

                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLabelModel);
                _item.setLabelModel(__labelModelTpyeConverter.fromString(_tmp_1));
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HisLabelModel> selectM02ProHisLabelModel() {
        // Same query and row mapping, filtered on Type = 6, the highest type value any reader
        // selects.
        final String _sql = "select * from HisLabelModel where Type = 6 order by time desc";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
            final int _cursorIndexOfLabelModel = _cursor.getColumnIndexOrThrow("labelModel");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final List<HisLabelModel> _result = new ArrayList<HisLabelModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HisLabelModel _item;
                _item = new HisLabelModel();

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);

                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(__setTagsTypeConverter.fromString(_tmp));

                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLabelModel);
                _item.setLabelModel(__labelModelTpyeConverter.fromString(_tmp_1));
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
