/*
 * Carries out the Record and sticker queries of RecordStickerDao against one RoomDatabase. Every
 * read acquires a pooled RoomSQLiteQuery sized for its arguments, binds recordId or id, and opens
 * a cursor with DBUtil.query. It then resolves all column indexes once, copies each row field by
 * field into a new entity, and closes the cursor and releases the query in finally. Sticker reads
 * filter their own table by recordId, while Record rows come back in descending id order or singly
 * by id. Deletes touch the Record table by id, inside a transaction.
 */
package app.dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landarix.compat.database.table.Record;
import com.landarix.compat.database.table.Sticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordStickerDaoImpl implements RecordStickerDao {
  // The database every query and transaction in this class runs on; it is set once in the
  // constructor.
  public final RoomDatabase database;

  // Built once and used by both deleteRecord and deleteRecords. It compiles the DELETE text from
  // createQuery and fills its one placeholder from bind for each Record.
  public final EntityDeletionOrUpdateAdapter<Record> deletionAdapter;

  public RecordStickerDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The statement names only the Record table and matches on id; any other field of the
        // passed Record is ignored.
        return "DELETE FROM `Record` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final Record entity) {
        // Index 1 is the single ? in the DELETE, and the id is the whole match key.
        statement.bindLong(1, entity.id);
      }
    };
  }

  @Override
  public List<Sticker.Image> getImages(final long recordId) {
    // Selects every Image column; the mapping below needs all thirteen names to exist in the
    // result.
    final String _sql = "SELECT * FROM Image WHERE recordId == ?";
    // The second argument is the number of bindings; 1 matches the single ? for recordId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens before the assertion and the query, so the statement is complete when the
    // cursor opens.
    _statement.bindLong(_argIndex, recordId);
    // Keep database.assertNotSuspendingTransaction() ahead of opening the cursor; every read and delete in this class calls it
    // first.
    database.assertNotSuspendingTransaction();
    // false asks DBUtil.query not to copy the cursor into memory, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved by column name, so the table's column order doesn't matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "saturation");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfFilterFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "filterFlag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImgRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "imgRotation");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      // getCount presizes the list, and a record with no images yields an empty list rather than
      // null.
      final List<Sticker.Image> _result = new ArrayList<Sticker.Image>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops when
      // none remain.
      while(_cursor.moveToNext()) {
        final Sticker.Image _item;
        // Each row gets its own object, so the list holds no shared instances.
        _item = new Sticker.Image();
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.brightness = _tmpBrightness;
        final int _tmpSaturation;
        _tmpSaturation = _cursor.getInt(_cursorIndexOfSaturation);
        _item.saturation = _tmpSaturation;
        final String _tmpImgPath;
        // imgPath and description are the text columns and may be NULL, so they are checked first;
        // the int and long columns are read straight from the cursor.
        if (_cursor.isNull(_cursorIndexOfImgPath)) {
          _tmpImgPath = null;
        } else {
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        }
        _item.imgPath = _tmpImgPath;
        final int _tmpFilterFlag;
        _tmpFilterFlag = _cursor.getInt(_cursorIndexOfFilterFlag);
        _item.filterFlag = _tmpFilterFlag;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.description = _tmpDescription;
        // imgRotation is read from its own column, apart from the rotation column further down,
        // and each lands in its own field.
        final int _tmpImgRotation;
        _tmpImgRotation = _cursor.getInt(_cursorIndexOfImgRotation);
        _item.imgRotation = _tmpImgRotation;
        // id and recordId are read as long values, and the position and size fields as int.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpLeft;
        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        _item.left = _tmpLeft;
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.height = _tmpHeight;
        final int _tmpRotation;
        _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
        _item.rotation = _tmpRotation;
        final long _tmpRecordId;
        // recordId is read back even though it equals the argument, so each Image carries its
        // owner's id.
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.recordId = _tmpRecordId;
        _result.add(_item);
      }
      // The list is built completely before finally runs, so closing the cursor can't cut it
      // short.
      return _result;
    } finally {
      // Both steps run even if mapping throws; the released query goes back to the pool and must
      // not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Sticker.Emoji> getEmojis(final long recordId) {
    // Follows the same path as getImages with the Emoji column set: imgPath may be NULL and
    // imgResId is an int.
    final String _sql = "SELECT * FROM Emoji WHERE recordId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgPath");
      final int _cursorIndexOfImgResId = CursorUtil.getColumnIndexOrThrow(_cursor, "imgResId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      // When this record has no Emoji rows the result is an empty list.
      final List<Sticker.Emoji> _result = new ArrayList<Sticker.Emoji>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sticker.Emoji _item;
        _item = new Sticker.Emoji();
        final String _tmpImgPath;
        if (_cursor.isNull(_cursorIndexOfImgPath)) {
          _tmpImgPath = null;
        } else {
          _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        }
        _item.imgPath = _tmpImgPath;
        final int _tmpImgResId;
        // imgResId has no NULL check, unlike imgPath.
        _tmpImgResId = _cursor.getInt(_cursorIndexOfImgResId);
        _item.imgResId = _tmpImgResId;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpLeft;
        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        _item.left = _tmpLeft;
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.height = _tmpHeight;
        final int _tmpRotation;
        _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
        _item.rotation = _tmpRotation;
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.recordId = _tmpRecordId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Record> getAllRecords() {
    // No bindings are needed. ORDER BY id DESC returns the highest id first, so ids 3, 7, 5 come
    // back as 7, 5, 3.
    final String _sql = "SELECT * FROM Record ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // A Record is built from four columns: id, updateTime, type and previewPath. Sticker rows
      // are not loaded here; they come from the per-kind methods with this id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      // Rows are added in cursor order, so the list keeps the descending id order of the SQL.
      while(_cursor.moveToNext()) {
        final Record _item;
        _item = new Record();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpUpdateTime;
        // updateTime is kept as text and previewPath may be NULL, so both are checked with isNull
        // before reading.
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.updateTime = _tmpUpdateTime;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpPreviewPath;
        if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
          _tmpPreviewPath = null;
        } else {
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
        }
        _item.previewPath = _tmpPreviewPath;
        _result.add(_item);
      }
      // Returns an empty list when the table has no rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Sticker.Text> getTexts(final long recordId) {
    // Follows the same path as getImages with the Text columns: text and typeface are nullable
    // strings, size is a float, and three flags are stored as integers.
    final String _sql = "SELECT * FROM Text WHERE recordId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTypeface = CursorUtil.getColumnIndexOrThrow(_cursor, "typeface");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfHasLine = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLine");
      final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
      final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final List<Sticker.Text> _result = new ArrayList<Sticker.Text>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sticker.Text _item;
        _item = new Sticker.Text();
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.text = _tmpText;
        final float _tmpSize;
        // size is read as a float, unlike the int geometry fields.
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        _item.size = _tmpSize;
        final String _tmpTypeface;
        if (_cursor.isNull(_cursorIndexOfTypeface)) {
          _tmpTypeface = null;
        } else {
          _tmpTypeface = _cursor.getString(_cursorIndexOfTypeface);
        }
        _item.typeface = _tmpTypeface;
        final int _tmpAlign;
        _tmpAlign = _cursor.getInt(_cursorIndexOfAlign);
        _item.align = _tmpAlign;
        final boolean _tmpHasLine;
        // Flags are stored as integers and any nonzero value becomes true, so 1 and 2 both read as
        // true and only 0 reads as false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLine);
        _tmpHasLine = _tmp != 0;
        _item.hasLine = _tmpHasLine;
        final boolean _tmpIsBold;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBold);
        _tmpIsBold = _tmp_1 != 0;
        _item.isBold = _tmpIsBold;
        final boolean _tmpIsItalic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalic);
        _tmpIsItalic = _tmp_2 != 0;
        _item.isItalic = _tmpIsItalic;
        final int _tmpResId;
        // resId is a plain int with no NULL check.
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        _item.resId = _tmpResId;
        // The last seven fields, id through recordId, are read the same way in every sticker
        // method.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpLeft;
        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        _item.left = _tmpLeft;
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.height = _tmpHeight;
        final int _tmpRotation;
        _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
        _item.rotation = _tmpRotation;
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.recordId = _tmpRecordId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteRecord(final Record record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle runs the DELETE once. The transaction commits only if setTransactionSuccessful is
      // reached; when handle throws, endTransaction in finally ends it without that mark.
      deletionAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteRecords(final List<Record> Records) {
    database.assertNotSuspendingTransaction();
    // beginTransaction comes after the assertion, so a call the assertion rejects fails before any
    // transaction opens.
    database.beginTransaction();
    try {
      // handleMultiple runs the same DELETE for each Record of the list in turn, all inside one
      // transaction, so a failure part way leaves none of the list's deletes committed.
      deletionAdapter.handleMultiple(Records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Sticker.QrCode> getQrCodes(final long recordId) {
    // Follows the same path as getImages with the QrCode columns; text is the only nullable
    // column.
    final String _sql = "SELECT * FROM QrCode WHERE recordId == ?";
    // One binding for recordId, as in every sticker read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final List<Sticker.QrCode> _result = new ArrayList<Sticker.QrCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sticker.QrCode _item;
        _item = new Sticker.QrCode();
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        // The QR text is copied as stored, and null stays null.
        _item.text = _tmpText;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpLeft;
        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        _item.left = _tmpLeft;
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.height = _tmpHeight;
        final int _tmpRotation;
        _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
        _item.rotation = _tmpRotation;
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.recordId = _tmpRecordId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Sticker.Table> getTables(final long recordId) {
    // Reads the Tables table for the record. Besides the geometry it maps row and column counts
    // and line types and colors as ints, and strings as one nullable text value.
    final String _sql = "SELECT * FROM `Tables` WHERE recordId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rowCount");
      final int _cursorIndexOfColCount = CursorUtil.getColumnIndexOrThrow(_cursor, "colCount");
      // The column names innerLineType, innerLinerColor, outerLinerType and outerLinerColor differ
      // in spelling; each must match the table exactly or getColumnIndexOrThrow throws.
      final int _cursorIndexOfInnerLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "innerLineType");
      final int _cursorIndexOfInnerLinerColor = CursorUtil.getColumnIndexOrThrow(_cursor, "innerLinerColor");
      final int _cursorIndexOfOuterLinerType = CursorUtil.getColumnIndexOrThrow(_cursor, "outerLinerType");
      final int _cursorIndexOfOuterLinerColor = CursorUtil.getColumnIndexOrThrow(_cursor, "outerLinerColor");
      final int _cursorIndexOfStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "strings");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final List<Sticker.Table> _result = new ArrayList<Sticker.Table>(_cursor.getCount());
      // One Sticker.Table is built per row of the Tables table for this record.
      while(_cursor.moveToNext()) {
        final Sticker.Table _item;
        _item = new Sticker.Table();
        final int _tmpRowCount;
        // rowCount and colCount are read as stored; nothing here checks them against strings.
        _tmpRowCount = _cursor.getInt(_cursorIndexOfRowCount);
        _item.rowCount = _tmpRowCount;
        final int _tmpColCount;
        _tmpColCount = _cursor.getInt(_cursorIndexOfColCount);
        _item.colCount = _tmpColCount;
        final int _tmpInnerLineType;
        _tmpInnerLineType = _cursor.getInt(_cursorIndexOfInnerLineType);
        _item.innerLineType = _tmpInnerLineType;
        final int _tmpInnerLinerColor;
        _tmpInnerLinerColor = _cursor.getInt(_cursorIndexOfInnerLinerColor);
        _item.innerLinerColor = _tmpInnerLinerColor;
        final int _tmpOuterLinerType;
        _tmpOuterLinerType = _cursor.getInt(_cursorIndexOfOuterLinerType);
        _item.outerLinerType = _tmpOuterLinerType;
        final int _tmpOuterLinerColor;
        _tmpOuterLinerColor = _cursor.getInt(_cursorIndexOfOuterLinerColor);
        _item.outerLinerColor = _tmpOuterLinerColor;
        final String _tmpStrings;
        // strings comes back as a single string, possibly null, and is stored as it is with no
        // splitting here.
        if (_cursor.isNull(_cursorIndexOfStrings)) {
          _tmpStrings = null;
        } else {
          _tmpStrings = _cursor.getString(_cursorIndexOfStrings);
        }
        _item.strings = _tmpStrings;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpLeft;
        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        _item.left = _tmpLeft;
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        _item.top = _tmpTop;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.height = _tmpHeight;
        final int _tmpRotation;
        _tmpRotation = _cursor.getInt(_cursorIndexOfRotation);
        _item.rotation = _tmpRotation;
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.recordId = _tmpRecordId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Record getRecordById(final long id) {
    final String _sql = "SELECT * FROM Record WHERE id == ?";
    // Looks up one Record; the cursor is positioned with moveToFirst rather than looped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound as a long at index 1, matching the single ?.
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Reads the same four columns as getAllRecords and maps them the same way.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
      final Record _result;
      // If no row has this id the result is null, so callers must check; on a match only the first
      // row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new Record();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.updateTime = _tmpUpdateTime;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.type = _tmpType;
        final String _tmpPreviewPath;
        if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
          _tmpPreviewPath = null;
        } else {
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
        }
        _result.previewPath = _tmpPreviewPath;
      } else {
        _result = null;
      }
      // Returned after the cursor is read but before finally closes it; the entity holds no
      // reference to the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
