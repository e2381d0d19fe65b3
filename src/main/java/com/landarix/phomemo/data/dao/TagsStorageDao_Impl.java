/*
 * Stores and reads TagsStorage rows in SQLite through Room. Each write method opens a transaction
 * on the shared RoomDatabase and runs one prepared adapter statement. It marks success only if no
 * exception escaped, so endTransaction then commits, and otherwise rolls back. The tags set is
 * turned into one string column by a single SetTagsTypeConverter on write, and turned back into a
 * set on read in selectByType, which maps cursor columns by name onto a fresh TagsStorage per row.
 */
package com.landarix.phomemo.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.landarix.phomemo.data.typeconverters.SetTagsTypeConverter;
import com.landarix.phomemo.ui.label.history.model.TagsStorage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TagsStorageDao_Impl implements TagsStorageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTagsStorage;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTagsStorage;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTagsStorage;

  /**
   * Shared by the insert and update binders and by selectByType, so the same string format is both
   * written and parsed.
   */
  private final SetTagsTypeConverter __setTagsTypeConverter = new SetTagsTypeConverter();

  public TagsStorageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagsStorage = new EntityInsertionAdapter<TagsStorage>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, e.g. id 0 becomes NULL while id 12 stays 12. ABORT
        // makes a clash on an existing key throw rather than overwrite the row.
        return "INSERT OR ABORT INTO `TagsStorage`(`id`,`tags`,`type`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagsStorage value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __setTagsTypeConverter.fromSet(value.getTags());
        // A null converted value goes through bindNull, because Android's bindString rejects null.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getType());
      }
    };
    this.__deletionAdapterOfTagsStorage = new EntityDeletionOrUpdateAdapter<TagsStorage>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, and the other fields of the passed object play no part; an id
        // with no row deletes nothing.
        return "DELETE FROM `TagsStorage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagsStorage value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTagsStorage = new EntityDeletionOrUpdateAdapter<TagsStorage>(__db) {
      @Override
      public String createQuery() {
        // The key is bound twice from the same getId, at slots 1 and 4, so the row keeps its id
        // while tags and type are overwritten. When no row has that id, nothing changes.
        return "UPDATE OR ABORT `TagsStorage` SET `id` = ?,`tags` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagsStorage value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __setTagsTypeConverter.fromSet(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(TagsStorage tagsStorage) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTagsStorage.insert(tagsStorage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<TagsStorage> tagsStorages) {
    List<Long> _result = null;
    __db.beginTransaction();
    try {
      // All rows go in one transaction. If any insert throws, such as a duplicate id under ABORT,
      // setTransactionSuccessful is skipped and the rows already written in this call are rolled
      // back.
      _result = __insertionAdapterOfTagsStorage.insertAndReturnIdsList(tagsStorages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TagsStorage tagsStorage) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTagsStorage.handle(tagsStorage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TagsStorage tagsStorage) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTagsStorage.handle(tagsStorage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TagsStorage> selectByType(int type) {
    // Type and type name the same column, because SQLite identifiers are case-insensitive.
    final String _sql = "select * from TagsStorage where Type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // getCount only sizes the list; no matching rows gives an empty list, not null.
      final List<TagsStorage> _result = new ArrayList<TagsStorage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagsStorage _item;
        _item = new TagsStorage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(__setTagsTypeConverter.fromString(_tmp));
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released here even when mapping throws, for
      // example when getColumnIndexOrThrow finds no such column.
      _cursor.close();
      _statement.release();
    }
  }
}
