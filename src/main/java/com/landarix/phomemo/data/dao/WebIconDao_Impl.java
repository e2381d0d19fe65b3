/*
 * Persists and lists WebIconModel rows, each holding an image URL, a message and a link, through
 * Room. Writes share one pattern: begin a transaction on the RoomDatabase, run a prepared adapter
 * bound from the model, and mark success. The transaction ends in finally, so a thrown error rolls
 * back. selectWebIcon reads every row, with no filter or order, and copies each column by name
 * into a new model.
 */
package com.landarix.phomemo.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.landarix.phomemo.data.entity.WebIconModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class WebIconDao_Impl implements WebIconDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWebIconModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWebIconModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWebIconModel;

  public WebIconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWebIconModel = new EntityInsertionAdapter<WebIconModel>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound through nullif as NULL, so a model with the default id does not
        // claim key 0. A row whose key already exists makes ABORT throw, which skips the success
        // mark and rolls back.
        return "INSERT OR ABORT INTO `WebIconModel`(`id`,`imgUrl`,`message`,`url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebIconModel value) {
        stmt.bindLong(1, value.getId());
        // Each of the three string fields is checked on its own, so a missing value is stored as
        // SQL NULL instead of being passed to bindString, which rejects null.
        if (value.getImgUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgUrl());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfWebIconModel = new EntityDeletionOrUpdateAdapter<WebIconModel>(__db) {
      @Override
      public String createQuery() {
        // Matching is by id alone; imgUrl, message and url of the passed model are ignored.
        return "DELETE FROM `WebIconModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebIconModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWebIconModel = new EntityDeletionOrUpdateAdapter<WebIconModel>(__db) {
      @Override
      public String createQuery() {
        // id fills both slot 1 and slot 5, so the WHERE clause finds the row and the SET leaves
        // its key as it was while replacing imgUrl, message and url.
        return "UPDATE OR ABORT `WebIconModel` SET `id` = ?,`imgUrl` = ?,`message` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebIconModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getImgUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgUrl());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        // This last slot feeds the WHERE clause, so the model must carry the id of an existing row
        // for anything to change.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insertWebIcon(WebIconModel webIconModel) {
    long _result = 0;
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite reports for the inserted row.
      _result = __insertionAdapterOfWebIconModel.insertAndReturnId(webIconModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWebIcon(WebIconModel webIconModel) {
    __db.beginTransaction();
    try {
      // An id with no matching row is not an error; the delete simply removes nothing and the
      // transaction still commits.
      __deletionAdapterOfWebIconModel.handle(webIconModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWebIcon(WebIconModel webIconModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWebIconModel.handle(webIconModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WebIconModel> selectWebIcon() {
    final String _sql = "select * from WebIconModel";
    // No arguments are bound, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImgUrl = _cursor.getColumnIndexOrThrow("imgUrl");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // An empty table yields an empty list rather than null.
      final List<WebIconModel> _result = new ArrayList<WebIconModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebIconModel _item;
        _item = new WebIconModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are released in finally, even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
