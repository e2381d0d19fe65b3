/*
 * Implements the AIMessage DAO on a RoomDatabase, preparing reusable statement objects once in the
 * constructor and running each write inside a transaction. Entity writes go through adapters that
 * bind the sixteen AIMessagePo fields to positional parameters in one fixed column order. The
 * fixed-SQL updates and deletes borrow a shared compiled statement that is acquired, bound,
 * executed and then released. Reads take a pooled query, copy every cursor row field by field into
 * a new AIMessagePo, and close the cursor and release the query in a finally block.
 */
package db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.landarix.image.ai.draw.db.table.AIMessagePo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

public final class AIMessageDao_Impl implements AIMessageDao {
  /**
   * Database that every adapter and shared statement is bound to; its begin, success and end
   * transaction calls wrap each write below.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR ABORT statement, so a constraint conflict such as a duplicate
   * key aborts that statement and the exception reaches the caller rather than replacing the
   * existing row.
   */
  public final EntityInsertionAdapter<AIMessagePo> __insertionAdapterOfAIMessagePo;

  /**
   * Deletes one row chosen only by the entity's messageId; every other field of the passed entity
   * is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<AIMessagePo> __deletionAdapterOfAIMessagePo;

  /**
   * Rewrites all sixteen columns of the row whose id equals the entity's messageId.
   */
  public final EntityDeletionOrUpdateAdapter<AIMessagePo> __updateAdapterOfAIMessagePo;

  /**
   * Each SharedSQLiteStatement compiles its fixed SQL on first use and hands that compiled
   * statement to later callers, so every acquire below is paired with a release in a finally
   * block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Clears only rows whose user_id is SQL NULL; rows holding an empty-string user_id are kept.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfUpdateImageList;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUserId;

  /**
   * Its WHERE clause matches both NULL and empty-string user ids, a wider set than the isNull
   * statements used by deleteAll and findNullUserIdByBizType.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateNullUserId;

  /**
   * Only creates the adapter and statement objects; no SQL is compiled or run until a DAO method
   * first uses one.
   */
  public AIMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIMessagePo = new EntityInsertionAdapter<AIMessagePo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder positions 1 to 16 follow this column list, and bind below must fill them in
        // exactly the same order or values land in the wrong columns.
        return "INSERT OR ABORT INTO `AIMessage` (`id`,`message`,`image_list`,`type`,`time`,`ua`,`user_id`,`preview_url`,`state`,`upvote`,`downvote`,`is_show_time`,`style_name`,`style_id`,`biz_type`,`credits`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final AIMessagePo entity) {
        // Nullable reference fields bind SQL NULL when absent, while the int-valued getters such
        // as type, state, upvote and credits always bind a number.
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
        // messageTime is checked before bindLong because that call takes a primitive long, and
        // unboxing a null Long would throw a NullPointerException.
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
        // Only the id slot is bound, so an entity whose messageId is null matches no row, because
        // id = NULL is never true in SQL.
        return "DELETE FROM `AIMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final AIMessagePo entity) {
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
        // Slots 1 to 16 carry the new column values and slot 17 carries the id used to find the
        // row; with messageId "m1" both slot 1 and slot 17 receive "m1", so the id is written back
        // unchanged.
        return "UPDATE OR ABORT `AIMessage` SET `id` = ?,`message` = ?,`image_list` = ?,`type` = ?,`time` = ?,`ua` = ?,`user_id` = ?,`preview_url` = ?,`state` = ?,`upvote` = ?,`downvote` = ?,`is_show_time` = ?,`style_name` = ?,`style_id` = ?,`biz_type` = ?,`credits` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final AIMessagePo entity) {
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
        // Slot 17 repeats messageId for the WHERE clause; a null messageId binds NULL there, so
        // the update touches no row.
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
        // Bound with one user id in slot 1; used by deleteByUserId.
        final String _query = "DELETE FROM `AIMessage` WHERE `user_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM `AIMessage` WHERE `user_id` isNull";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Slot 1 takes the new image list and slot 2 the row id, following the SET-before-WHERE
        // order of the SQL.
        final String _query = "UPDATE AIMessage SET `image_list` = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Slot 1 is the new user id and slot 2 the old one, the reverse of the updateUserId
        // argument order.
        final String _query = "UPDATE AIMessage SET `user_id` = ? WHERE `user_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNullUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE AIMessage SET `user_id` = ? WHERE `user_id` IS NULL OR `user_id` = ''";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AIMessagePo> messageQueue) {
    // The single transaction makes the batch all-or-nothing: if one element fails, for example on
    // an OR ABORT conflict, setTransactionSuccessful is skipped and endTransaction rolls back the
    // rows already inserted from the list; an empty list commits with nothing written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAIMessagePo.insert(messageQueue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserId(final String oldUserId, final String newUserId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is shared, so it is bound fresh on every call and nothing from a
    // previous call's arguments is relied on.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId.acquire();
    if (newUserId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newUserId);
    }
    // A null oldUserId binds NULL and user_id = NULL matches nothing, so this method cannot move
    // NULL-id rows; updateNullUserId covers that case.
    if (oldUserId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, oldUserId);
    }
    // The outer finally releases the shared statement even when the transaction throws, so the
    // next acquire can reuse the compiled statement.
    try {
      __db.beginTransaction();
      try {
        // If executeUpdateDelete throws, setTransactionSuccessful is never reached and
        // endTransaction rolls the change back; the returned row count is discarded.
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
    // Fails fast when called from inside a coroutine-based Room transaction, which this blocking
    // call cannot join.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every NULL-user_id row across all biz_type values in one statement.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateNullUserId(final String newUserId) {
    __db.assertNotSuspendingTransaction();
    // Example: with rows whose user_id is NULL, '' and 'u7', calling with newUserId 'u1' leaves
    // only the 'u7' row unchanged and both others become 'u1'.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNullUserId.acquire();
    // Passing null rewrites matching rows to NULL, which turns empty-string user ids into NULL
    // ones that deleteAll and findNullUserIdByBizType then see.
    if (newUserId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newUserId);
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
      __preparedStmtOfUpdateNullUserId.release(_stmt);
    }
  }

  @Override
  public void deleteByUserId(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    // A null userId binds NULL, and user_id = NULL matches no row, so that call deletes nothing.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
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
    // If k(message) throws, for example on an OR ABORT conflict, Q() is skipped and __db.endTransaction() still
    // runs.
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
    // No row with the given id means the UPDATE changes nothing and no error is raised; the row
    // count is not returned.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageList.acquire();
    if (imageList == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, imageList);
    }
    // A null id binds NULL, which matches no row, so nothing is updated.
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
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
  public AIMessagePo findById(final String id) {
    final String _sql = "SELECT * FROM AIMessage WHERE id = ? LIMIT 1";
    // acquire takes the SQL and its parameter count, 1, from Room's query pool; the release in the
    // finally block returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    // false disables copying the cursor into memory and null supplies no cancellation signal, so
    // the cursor reads the database directly and must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once before any row is read, and
      // getColumnIndexOrThrow throws if a column is absent instead of reading the wrong slot.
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
      // moveToFirst returning false means no row has that id, including when id is null, so the
      // method returns null; LIMIT 1 keeps at most one row.
      if (_cursor.moveToFirst()) {
        _result = new AIMessagePo();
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
        // The int-typed columns are read with getInt without a null check, matching entity fields
        // that cannot hold null.
        _result.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _result.messageTime = null;
        } else {
          // messageTime stays null for a NULL column instead of becoming 0, so callers can tell a
          // missing time from a zero time.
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
      // Runs on both the return and the exception path, so neither the cursor nor the pooled query
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final AIMessagePo aiMessagePo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this single entity and its affected-row count is dropped, so an
      // id that matches no row finishes without error.
      __updateAdapterOfAIMessagePo.handle(aiMessagePo);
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
      // As with update, a messageId that matches no row deletes nothing and raises no error.
      __deletionAdapterOfAIMessagePo.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AIMessagePo> findNullUserIdByBizType(final int bizType) {
    // isNull leaves out rows with an empty-string user_id; ORDER BY time ASC returns the oldest
    // first, and rows with a NULL time come before all others because SQLite sorts NULL lowest.
    final String _sql = "SELECT * FROM `AIMessage` WHERE `user_id` isNull AND `biz_type` = ?  ORDER BY `time` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bizType is an int widened to long, the only numeric binding SQLite statements offer.
    _statement.bindLong(_argIndex, bizType);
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
      // The list is presized from getCount; with no matching rows an empty list is returned, never
      // null.
      final List<AIMessagePo> _result = new ArrayList<AIMessagePo>(_cursor.getCount());
      // Each row gets a fresh AIMessagePo, so returned items share no state with each other or the
      // cursor.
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

  @Override
  public List<AIMessagePo> findByUserIdAndBizType(final String userId, final int bizType) {
    final String _sql = "SELECT * FROM `AIMessage` WHERE `user_id` = ? AND `biz_type` = ? ORDER BY `time` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, and user_id = NULL matches no row, so the result is an empty list
    // rather than the guest rows.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The index moves to 2 because biz_type is the second placeholder in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, bizType);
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
      // Rows arrive already sorted by time ascending, so appending in cursor order keeps that
      // order in the list.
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

  /**
   * Reports to Room that this DAO needs no type converter instances, since every column maps to a
   * string or integer directly.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
