/*
 * Stores and reads label history rows through Room. Each insert, insertAll, delete and update call
 * opens its own transaction and hands the entity to one of three adapters built once in the
 * constructor. Each adapter binds fields into a fixed SQL statement. selectByType reads rows back
 * through the same two converters that bindColumns writes with. Delete and update find a row by
 * its time column alone, so time serves as the row's identity.
 */
package com.landarix.phomemo.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.phomemo.data.typeconverters.LabelModelTypeConverter;
import com.landarix.phomemo.data.typeconverters.SetTagsTypeConverter;
import com.landarix.phomemo.ui.label.history.model.HisLabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of LabelModelDao over the HisLabelModel table; tags and the label are kept
 * as JSON text through the type converters.
 */
public class LabelModelDao_Impl implements LabelModelDao {
  private final RoomDatabase __db;

  /**
   * Used by bindColumns to write the tag set as text and by selectByType to parse it back.
   */
  private final SetTagsTypeConverter __setTagsTypeConverter = new SetTagsTypeConverter();

  private final LabelModelTypeConverter __labelModelTypeConverter = new LabelModelTypeConverter();

  private final EntityInsertionAdapter<HisLabelModel> __insertionAdapterOfHisLabelModel;

  private final EntityDeletionOrUpdateAdapter<HisLabelModel> __deletionAdapterOfHisLabelModel;

  private final EntityDeletionOrUpdateAdapter<HisLabelModel> __updateAdapterOfHisLabelModel;

  public LabelModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHisLabelModel = new EntityInsertionAdapter<HisLabelModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any row that clashes on a key or unique constraint and writes
        // this one in its place; nullif turns a time of 0 into NULL in the statement.
        return "INSERT OR REPLACE INTO `HisLabelModel` (`time`,`tag`,`labelModel`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HisLabelModel value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfHisLabelModel = new EntityDeletionOrUpdateAdapter<HisLabelModel>(__db) {
      @Override
      public String createQuery() {
        // Only the time value picks the row to delete; every other field of the passed entity is
        // ignored.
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
        // UPDATE OR ABORT stops the statement and throws on a constraint clash; the row is found
        // by time, and that time is also written back as the first SET value.
        return "UPDATE OR ABORT `HisLabelModel` SET `time` = ?,`tag` = ?,`labelModel` = ?,`type` = ? WHERE `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HisLabelModel value) {
        bindColumns(stmt, value);
        // Parameter 5 is the WHERE time, after the four SET values that bindColumns fills.
        stmt.bindLong(5, value.getTime());
      }
    };
  }

  /**
   * Fills parameters 1 to 4 in column order (time, tag, labelModel, type); a null label model is
   * stored as SQL NULL, which selectByType skips when it reads the row back.
   */
  private void bindColumns(SupportSQLiteStatement stmt, HisLabelModel value) {
    stmt.bindLong(1, value.getTime());
    stmt.bindString(2, __setTagsTypeConverter.fromSet(value.getTag()));
    if (value.getLabelModel() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, __labelModelTypeConverter.fromLabelModel(value.getLabelModel()));
    }
    stmt.bindLong(4, value.getType());
  }

  @Override
  public void insert(HisLabelModel item) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHisLabelModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<HisLabelModel> subject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so one failing row undoes the whole list.
      __insertionAdapterOfHisLabelModel.insert(subject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HisLabelModel icon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHisLabelModel.handle(icon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<HisLabelModel> icon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHisLabelModel.handleMultiple(icon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(HisLabelModel icon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHisLabelModel.handle(icon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HisLabelModel> selectByType(int type) {
    // Returns at most 1000 rows of the given type, newest time first; no matching row gives an
    // empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * FROM HisLabelModel where type = ? order by time desc limit 0, 1000", 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfLabelModel = _cursor.getColumnIndexOrThrow("labelModel");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<HisLabelModel> _result = new ArrayList<HisLabelModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HisLabelModel _item = new HisLabelModel();
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        // The parsed tags are copied into a LinkedHashSet, which keeps the converter's order and
        // drops duplicates.
        _item.setTag(new java.util.LinkedHashSet<String>(__setTagsTypeConverter.fromString(_cursor.getString(_cursorIndexOfTag))));
        // A NULL labelModel column leaves the item's label model as the HisLabelModel constructor
        // set it.
        if (!_cursor.isNull(_cursorIndexOfLabelModel)) {
          _item.setLabelModel(__labelModelTypeConverter.fromString(_cursor.getString(_cursorIndexOfLabelModel)));
        }
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
