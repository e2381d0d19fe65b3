/*
 * Implements the message DAO by binding SQL by hand against the Room database passed to the
 * constructor. The constructor builds three entity adapters (insert, delete by id, full-row
 * update) and five reusable statements, each compiled from its createQuery text, so the DAO
 * methods only bind arguments and run them. Every write opens a transaction, marks it successful
 * only after the statement returns, and ends it in finally, so a thrown exception rolls the change
 * back. Reads acquire a pooled query, copy each cursor row column by column into a new
 * AIMessagePo, and close the cursor and release the query in finally.
 */
package app.aimessage.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.landarix.image.ai.draw.db.table.AIMessagePo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AIMessageDaoImpl implements AIMessageDao {
  /**
   * Every adapter and statement below is tied to this database, and all transactions and queries
   * in this class go through it.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole row and is used by both insert and insertAll.
   */
  public final EntityInsertionAdapter<AIMessagePo> __insertionAdapterOfAIMessagePo;

  /**
   * Removes the row whose id equals the entity's messageId and is used by delete.
   */
  public final EntityDeletionOrUpdateAdapter<AIMessagePo> __deletionAdapterOfAIMessagePo;

  /**
   * Rewrites every column of the row matching the entity's messageId and is used by update.
   */
  public final EntityDeletionOrUpdateAdapter<AIMessagePo> __updateAdapterOfAIMessagePo;

  /**
   * Each statement below serves one parameterized write. It is acquired before binding and
   * released in finally, so the compiled statement can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Used by deleteAll, and it matches only NULL user ids.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteNullUserId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateImageList;

  /**
   * Used by updateUserId, where placeholder 1 is the new id and placeholder 2 the old one.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserId;

  public final SharedSQLiteStatement __preparedStmtOfAssignNullUserId;

  /**
   * Only builds the adapters and statements, and no SQL runs here, so the table must exist by the
   * time a DAO method is first called.
   */
  public AIMessageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIMessagePo = new EntityInsertionAdapter<AIMessagePo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The sixteen placeholders follow the column list, and bind fills them 1 to 16, so adding
        // or reordering a column means changing both places. OR ABORT makes a constraint conflict
        // throw, and the caller's open transaction then rolls back.
        return "INSERT OR ABORT INTO `AIMessage` (`id`,`message`,`image_list`,`type`,`time`,`ua`,`user_id`,`preview_url`,`state`,`upvote`,`downvote`,`is_show_time`,`style_name`,`style_id`,`biz_type`,`credits`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AIMessagePo entity) {
        // String and boxed fields are checked for null and bound as SQL NULL. The int-valued
        // getters such as type, state and credits go straight to bindLong and are widened to long.
        if (entity.messageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.messageId);
        }
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMessage());
        }
        if (entity.getImageList() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageList());
        }
        statement.bindLong(4, entity.getMessageType());
        // messageTime is a nullable Long, so it gets the null check that the int-valued fields
        // skip.
        if (entity.getMessageTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getMessageTime());
        }
        if (entity.getUa() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUa());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPreviewUrl());
        }
        statement.bindLong(9, entity.getState());
        statement.bindLong(10, entity.getUpvote());
        statement.bindLong(11, entity.getDownvote());
        statement.bindLong(12, entity.getIsShowTime());
        if (entity.getStyleName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStyleName());
        }
        if (entity.getStyleId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStyleId());
        }
        statement.bindLong(15, entity.getBizType());
        statement.bindLong(16, entity.getCredits());
      }
    };
    this.__deletionAdapterOfAIMessagePo = new EntityDeletionOrUpdateAdapter<AIMessagePo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A null messageId binds NULL, and id = NULL is never true in SQL, so no row is deleted.
        return "DELETE FROM `AIMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AIMessagePo entity) {
        if (entity.messageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.messageId);
        }
      }
    };
    this.__updateAdapterOfAIMessagePo = new EntityDeletionOrUpdateAdapter<AIMessagePo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters 1 to 16 set the columns and parameter 17 selects the row, so an entity whose
        // id has no row changes nothing.
        return "UPDATE OR ABORT `AIMessage` SET `id` = ?,`message` = ?,`image_list` = ?,`type` = ?,`time` = ?,`ua` = ?,`user_id` = ?,`preview_url` = ?,`state` = ?,`upvote` = ?,`downvote` = ?,`is_show_time` = ?,`style_name` = ?,`style_id` = ?,`biz_type` = ?,`credits` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AIMessagePo entity) {
        if (entity.messageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.messageId);
        }
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMessage());
        }
        if (entity.getImageList() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageList());
        }
        statement.bindLong(4, entity.getMessageType());
        if (entity.getMessageTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getMessageTime());
        }
        if (entity.getUa() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUa());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPreviewUrl());
        }
        statement.bindLong(9, entity.getState());
        statement.bindLong(10, entity.getUpvote());
        statement.bindLong(11, entity.getDownvote());
        statement.bindLong(12, entity.getIsShowTime());
        if (entity.getStyleName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStyleName());
        }
        if (entity.getStyleId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStyleId());
        }
        statement.bindLong(15, entity.getBizType());
        statement.bindLong(16, entity.getCredits());
        // The same messageId is bound again for the WHERE clause, so the id column is set to its
        // own value and cannot be changed through this adapter.
        if (entity.messageId == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.messageId);
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM `AIMessage` WHERE `user_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNullUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses isNull, so rows whose user id is an empty string are kept.
        final String _query = "DELETE FROM `AIMessage` WHERE `user_id` isNull";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new image list and placeholder 2 is the id, and updateImageList
        // binds them in that order.
        final String _query = "UPDATE AIMessage SET `image_list` = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AIMessage SET `user_id` = ? WHERE `user_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignNullUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches both NULL and empty user ids, unlike the delete and select that test only
        // isNull.
        final String _query = "UPDATE AIMessage SET `user_id` = ? WHERE `user_id` IS NULL OR `user_id` = ''";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps to a String, an int-valued field or a
   * Long.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * One transaction covers the whole list, so if any row fails to insert, no row of the list is
   * kept.
   */
  @Override
  public void insertAll(final List<AIMessagePo> list) {
    // Room's guard against mixing this blocking call with a coroutine-based transaction. Every
    // method here calls it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAIMessagePo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AIMessagePo> getUnassigned() {
    final String _sql = "SELECT * FROM `AIMessage` WHERE `user_id` isNull ORDER BY `time` ASC";
    // Zero bind arguments, because the query text has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor, and the null argument passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "image_list");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUpvote = CursorUtil.getColumnIndexOrThrow(_cursor, "upvote");
      final int _cursorIndexOfDownvote = CursorUtil.getColumnIndexOrThrow(_cursor, "downvote");
      final int _cursorIndexOfIsShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_time");
      final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "style_id");
      final int _cursorIndexOfBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_type");
      final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
      // Sized from the row count so the list does not grow while filling. An empty result returns
      // an empty list, never null.
      final List<AIMessagePo> _result = new ArrayList<AIMessagePo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AIMessagePo _item;
        _item = new AIMessagePo();
        // Nullable columns are tested with isNull first. type, state, upvote, downvote,
        // is_show_time, biz_type and credits are read with getInt without a check, matching bind,
        // which writes them without one.
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.messageId = null;
        } else {
          _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfImageList)) {
          _item.imageList = null;
        } else {
          _item.imageList = _cursor.getString(_cursorIndexOfImageList);
        }
        _item.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _item.messageTime = null;
        } else {
          // getLong keeps the full 64-bit value that bind wrote with bindLong.
          _item.messageTime = _cursor.getLong(_cursorIndexOfMessageTime);
        }
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _item.ua = null;
        } else {
          _item.ua = _cursor.getString(_cursorIndexOfUa);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
          _item.previewUrl = null;
        } else {
          _item.previewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        }
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.upvote = _cursor.getInt(_cursorIndexOfUpvote);
        _item.downvote = _cursor.getInt(_cursorIndexOfDownvote);
        _item.isShowTime = _cursor.getInt(_cursorIndexOfIsShowTime);
        if (_cursor.isNull(_cursorIndexOfStyleName)) {
          _item.styleName = null;
        } else {
          _item.styleName = _cursor.getString(_cursorIndexOfStyleName);
        }
        if (_cursor.isNull(_cursorIndexOfStyleId)) {
          _item.styleId = null;
        } else {
          _item.styleId = _cursor.getString(_cursorIndexOfStyleId);
        }
        _item.bizType = _cursor.getInt(_cursorIndexOfBizType);
        _item.credits = _cursor.getInt(_cursorIndexOfCredits);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws. The cursor is closed and the query returned to Room's pool,
      // after which neither may be used.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateUserId(final String oldUserId, final String newUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId.acquire();
    // Placeholders follow the SQL text, so the new id comes first even though it is the second
    // parameter. For example, updateUserId("a", "b") binds "b" to 1 and "a" to 2, turning every
    // "a" row into a "b" row.
    int _argIndex = 1;
    if (newUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newUserId);
    }
    _argIndex = 2;
    if (oldUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldUserId);
    }
    // The outer finally releases the statement whether or not the transaction commits. The inner
    // finally always ends the transaction, which rolls back if setTransactionSuccessful was not
    // reached.
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded, so a call that matches no rows finishes
        // silently.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNullUserId.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNullUserId.release(_stmt);
    }
  }

  @Override
  public void assignNullUserId(final String newUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignNullUserId.acquire();
    int _argIndex = 1;
    if (newUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newUserId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfAssignNullUserId.release(_stmt);
    }
  }

  @Override
  public void deleteByUserId(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public void insert(final AIMessagePo message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAIMessagePo.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateImageList(final String id, final String imageList) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageList.acquire();
    int _argIndex = 1;
    if (imageList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageList);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateImageList.release(_stmt);
    }
  }

  @Override
  public AIMessagePo getById(final String id) {
    final String _sql = "SELECT * FROM AIMessage WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "image_list");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUpvote = CursorUtil.getColumnIndexOrThrow(_cursor, "upvote");
      final int _cursorIndexOfDownvote = CursorUtil.getColumnIndexOrThrow(_cursor, "downvote");
      final int _cursorIndexOfIsShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_time");
      final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "style_id");
      final int _cursorIndexOfBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_type");
      final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
      final AIMessagePo _result;
      if (_cursor.moveToFirst()) {
        _result = new AIMessagePo();
        // The mapping copies getUnassigned column for column, but only one row is built here.
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.messageId = null;
        } else {
          _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfImageList)) {
          _result.imageList = null;
        } else {
          _result.imageList = _cursor.getString(_cursorIndexOfImageList);
        }
        _result.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _result.messageTime = null;
        } else {
          _result.messageTime = _cursor.getLong(_cursorIndexOfMessageTime);
        }
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _result.ua = null;
        } else {
          _result.ua = _cursor.getString(_cursorIndexOfUa);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
          _result.previewUrl = null;
        } else {
          _result.previewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        }
        _result.state = _cursor.getInt(_cursorIndexOfState);
        _result.upvote = _cursor.getInt(_cursorIndexOfUpvote);
        _result.downvote = _cursor.getInt(_cursorIndexOfDownvote);
        _result.isShowTime = _cursor.getInt(_cursorIndexOfIsShowTime);
        if (_cursor.isNull(_cursorIndexOfStyleName)) {
          _result.styleName = null;
        } else {
          _result.styleName = _cursor.getString(_cursorIndexOfStyleName);
        }
        if (_cursor.isNull(_cursorIndexOfStyleId)) {
          _result.styleId = null;
        } else {
          _result.styleId = _cursor.getString(_cursorIndexOfStyleId);
        }
        _result.bizType = _cursor.getInt(_cursorIndexOfBizType);
        _result.credits = _cursor.getInt(_cursorIndexOfCredits);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final AIMessagePo message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAIMessagePo.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AIMessagePo message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAIMessagePo.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AIMessagePo> getByUserId(final String userId) {
    final String _sql = "SELECT * FROM `AIMessage` WHERE `user_id` = ? ORDER BY `time` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same mapping as the other two readers. A column change must be made in all three readers
      // and in both bind methods that write full rows.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "image_list");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUpvote = CursorUtil.getColumnIndexOrThrow(_cursor, "upvote");
      final int _cursorIndexOfDownvote = CursorUtil.getColumnIndexOrThrow(_cursor, "downvote");
      final int _cursorIndexOfIsShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_time");
      final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "style_id");
      final int _cursorIndexOfBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_type");
      final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
      final List<AIMessagePo> _result = new ArrayList<AIMessagePo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AIMessagePo _item;
        _item = new AIMessagePo();
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.messageId = null;
        } else {
          _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfImageList)) {
          _item.imageList = null;
        } else {
          _item.imageList = _cursor.getString(_cursorIndexOfImageList);
        }
        _item.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _item.messageTime = null;
        } else {
          _item.messageTime = _cursor.getLong(_cursorIndexOfMessageTime);
        }
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _item.ua = null;
        } else {
          _item.ua = _cursor.getString(_cursorIndexOfUa);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
          _item.previewUrl = null;
        } else {
          _item.previewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        }
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.upvote = _cursor.getInt(_cursorIndexOfUpvote);
        _item.downvote = _cursor.getInt(_cursorIndexOfDownvote);
        _item.isShowTime = _cursor.getInt(_cursorIndexOfIsShowTime);
        if (_cursor.isNull(_cursorIndexOfStyleName)) {
          _item.styleName = null;
        } else {
          _item.styleName = _cursor.getString(_cursorIndexOfStyleName);
        }
        if (_cursor.isNull(_cursorIndexOfStyleId)) {
          _item.styleId = null;
        } else {
          _item.styleId = _cursor.getString(_cursorIndexOfStyleId);
        }
        _item.bizType = _cursor.getInt(_cursorIndexOfBizType);
        _item.credits = _cursor.getInt(_cursorIndexOfCredits);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
