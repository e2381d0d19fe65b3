/*
 * Implements WebIconDao on top of Room. delete removes rows by id inside one transaction, using a
 * deletion adapter that the constructor builds once. getAll reads every row of WebIconModel into
 * new model objects and keeps SQL NULL strings as Java null. Both methods share the RoomDatabase
 * passed to the constructor, and that database must already hold the WebIconModel table with the
 * four columns read here.
 */
package app.dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landarix.compat.database.table.WebIconModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WebIconDaoImpl implements WebIconDao {
  /**
   * Database shared by both methods for transactions and queries.
   */
  public final RoomDatabase __db;

  /**
   * Prepared once and reused for every entity that delete receives.
   */
  public final EntityDeletionOrUpdateAdapter<WebIconModel> __deletionAdapterOfWebIconModel;

  public WebIconDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfWebIconModel = new EntityDeletionOrUpdateAdapter<WebIconModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id is matched, so the other fields of a passed model play no part, and a model
        // whose id matches no row deletes nothing.
        return "DELETE FROM `WebIconModel` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final WebIconModel entity) {
        // Binds the single placeholder, which is position 1; the int id widens to long.
        statement.bindLong(1, entity.id);
      }
    };
  }

  @Override
  public void delete(final List<WebIconModel> webIconModelList) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All deletes commit together: if handleMultiple throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back, so either every listed row goes or none does.
    __db.beginTransaction();
    try {
      // Runs the statement once per element, so an empty list commits an empty transaction.
      __deletionAdapterOfWebIconModel.handleMultiple(webIconModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WebIconModel> getAll() {
    final String _sql = "select * from WebIconModel";
    // Zero bind arguments because the SQL has no placeholders; the pooled statement is given back
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and a lookup throws if the table lacks
      // that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized to the row count, so an empty table yields an empty list, never null.
      final List<WebIconModel> _result = new ArrayList<WebIconModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WebIconModel _item;
        _item = new WebIconModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // The isNull checks keep SQL NULL as a null field rather than reading it as text.
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _item.imgUrl = null;
        } else {
          _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the statement, on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to int or String.
    return Collections.emptyList();
  }
}
