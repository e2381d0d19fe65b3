/*
 * Room data access for FontMaterial rows, built around four prepared statement adapters created
 * once in the constructor: a replacing insert, an aborting insert, a delete by id and an update by
 * id. Each write method wraps its adapter call in begin, setTransactionSuccessful and end, so a
 * failing statement rolls the whole call back. selectFontMaterial reads every row outside a
 * transaction and maps each cursor row to a new FontMaterial. Bind indexes in the adapters line up
 * with the column order in each SQL string, so changing one needs the same change in the other.
 */
package com.landarix.phomemo.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.landarix.phomemo.api.responder.FontMaterial;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class FontMaterialDao_Impl implements FontMaterialDao {
  // The database that supplies transactions, cursors and compiled statements to every adapter and
  // method here.
  private final RoomDatabase __db;

  // Insert adapter whose INSERT OR REPLACE deletes any row that clashes on a unique key and then
  // writes the new one.
  private final EntityInsertionAdapter __insertionAdapterOfFontMaterial;

  // Insert adapter using INSERT OR ABORT: a clash on a unique key makes the statement fail with an
  // exception instead of overwriting.
  private final EntityInsertionAdapter __insertionAdapterOfFontMaterial_1;

  // Delete adapter that matches only on id; the other fields of the passed object play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFontMaterial;

  // Update adapter that rewrites all six columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFontMaterial;

  public FontMaterialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFontMaterial = new EntityInsertionAdapter<FontMaterial>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the bound id is 0, so 0 means no id yet; for example, id 0
        // inserts NULL as the id while id 7 inserts 7.
        return "INSERT OR REPLACE INTO `FontMaterial`(`id`,`materialId`,`materialName`,`materialUrl`,`typefaceThumbUrl`,`materialPath`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FontMaterial value) {
        // Parameters 1 to 6 follow the column list: id first, then the five strings, each bound as
        // NULL when its getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getMaterialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMaterialId());
        }
        if (value.getMaterialName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMaterialName());
        }
        if (value.getMaterialUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaterialUrl());
        }
        if (value.getTypefaceThumbUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypefaceThumbUrl());
        }
        if (value.getMaterialPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaterialPath());
        }
      }
    };
    this.__insertionAdapterOfFontMaterial_1 = new EntityInsertionAdapter<FontMaterial>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `FontMaterial`(`id`,`materialId`,`materialName`,`materialUrl`,`typefaceThumbUrl`,`materialPath`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FontMaterial value) {
        stmt.bindLong(1, value.getId());
        if (value.getMaterialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMaterialId());
        }
        if (value.getMaterialName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMaterialName());
        }
        if (value.getMaterialUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaterialUrl());
        }
        if (value.getTypefaceThumbUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypefaceThumbUrl());
        }
        if (value.getMaterialPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaterialPath());
        }
      }
    };
    this.__deletionAdapterOfFontMaterial = new EntityDeletionOrUpdateAdapter<FontMaterial>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FontMaterial` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FontMaterial value) {
        // Only parameter 1, the id, is bound, matching the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFontMaterial = new EntityDeletionOrUpdateAdapter<FontMaterial>(__db) {
      @Override
      public String createQuery() {
        // SET id = ? receives the same id as WHERE id = ?, so this update never changes the key.
        return "UPDATE OR ABORT `FontMaterial` SET `id` = ?,`materialId` = ?,`materialName` = ?,`materialUrl` = ?,`typefaceThumbUrl` = ?,`materialPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FontMaterial value) {
        stmt.bindLong(1, value.getId());
        if (value.getMaterialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMaterialId());
        }
        if (value.getMaterialName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMaterialName());
        }
        if (value.getMaterialUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaterialUrl());
        }
        if (value.getTypefaceThumbUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypefaceThumbUrl());
        }
        if (value.getMaterialPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaterialPath());
        }
        // Parameter 7 fills the WHERE clause; if no row holds that id, nothing is updated and no
        // error is raised.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insertFontMaterial(FontMaterial fontMaterial) {
    // setTransactionSuccessful is reached only when insert returns normally; without it,
    // endTransaction in finally rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFontMaterial.insert(fontMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<FontMaterial> fontMaterials) {
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, as the interface declares: an existing id overwrites that row.
      __insertionAdapterOfFontMaterial.insert(fontMaterials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delectFontMaterial(FontMaterial fontMaterial) {
    __db.beginTransaction();
    try {
      // Deletes the row that has this object's id; if no row has it, nothing changes.
      __deletionAdapterOfFontMaterial.handle(fontMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delectFontMaterialList(List<FontMaterial> fontMaterials) {
    __db.beginTransaction();
    try {
      // All the deletes run in one transaction, so one failing delete undoes the others already
      // done in this call.
      __deletionAdapterOfFontMaterial.handleMultiple(fontMaterials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFontMaterial(FontMaterial fontMaterial) {
    __db.beginTransaction();
    try {
      // Runs the ABORT update; a unique-key clash throws, the transaction is never marked
      // successful, and endTransaction undoes it.
      __updateAdapterOfFontMaterial.handle(fontMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FontMaterial> selectFontMaterial() {
    final String _sql = "select * from FontMaterial";
    // Zero bind arguments, since the SQL has no placeholders; the pooled statement is released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMaterialId = _cursor.getColumnIndexOrThrow("materialId");
      final int _cursorIndexOfMaterialName = _cursor.getColumnIndexOrThrow("materialName");
      final int _cursorIndexOfMaterialUrl = _cursor.getColumnIndexOrThrow("materialUrl");
      final int _cursorIndexOfTypefaceThumbUrl = _cursor.getColumnIndexOrThrow("typefaceThumbUrl");
      final int _cursorIndexOfMaterialPath = _cursor.getColumnIndexOrThrow("materialPath");
      // The list is sized from the row count; an empty table gives an empty list, never null.
      final List<FontMaterial> _result = new ArrayList<FontMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FontMaterial _item;
        _item = new FontMaterial();
        final int _tmpId;
        // The id is read as an int, matching the int setter.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMaterialId;
        _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
        _item.setMaterialId(_tmpMaterialId);
        final String _tmpMaterialName;
        _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        _item.setMaterialName(_tmpMaterialName);
        final String _tmpMaterialUrl;
        _tmpMaterialUrl = _cursor.getString(_cursorIndexOfMaterialUrl);
        _item.setMaterialUrl(_tmpMaterialUrl);
        final String _tmpTypefaceThumbUrl;
        _tmpTypefaceThumbUrl = _cursor.getString(_cursorIndexOfTypefaceThumbUrl);
        _item.setTypefaceThumbUrl(_tmpTypefaceThumbUrl);
        final String _tmpMaterialPath;
        _tmpMaterialPath = _cursor.getString(_cursorIndexOfMaterialPath);
        _item.setMaterialPath(_tmpMaterialPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to Room's pool, on success and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }
}
