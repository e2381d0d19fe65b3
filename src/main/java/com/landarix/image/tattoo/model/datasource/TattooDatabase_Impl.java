/*
 * Builds the Room open helper for a one-table schema at version 2, which creates, drops and
 * validates the TattooRecord table. It also supplies the change tracker, table clearing and one
 * shared TattooRecordDao. RoomOpenHelper calls the delegate as the database is created, opened or
 * migrated. onOpen stores the opened database in mDatabase and starts the invalidation tracker, so
 * queries depend on it having run.
 */
package com.landarix.image.tattoo.model.datasource;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import dao.TattooRecordDao;
import dao.TattooRecordDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TattooDatabase_Impl extends TattooDatabase {
  // Set once by getTattooDao; volatile so a thread reading it outside the lock sees a fully
  // constructed DAO.
  public volatile TattooRecordDao tattooDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is the schema version RoomOpenHelper compares with the stored one to choose
    // between creating and migrating. The first string after the delegate is the same value
    // createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the primary key and user_id is NOT NULL, while printer_model and record_data may
        // be null; this shape must match onValidateSchema or validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TattooRecord` (`id` TEXT NOT NULL, `printer_model` TEXT, `user_id` TEXT NOT NULL, `record_data` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running this again does not
        // add a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74ff5882f8f1983e91ef27881131bdaa')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `TattooRecord`");
        // mCallbacks may be null, hence the guard; each callback hears of the destructive
        // migration after the table is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = TattooDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = TattooDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set before the tracker is initialised and before callbacks run, so both work on the
        // database that was just opened.
        TattooDatabase_Impl.this.mDatabase = db;
        TattooDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = TattooDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before migrations run, although this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected columns: in each Column the boolean is NOT NULL, and the next int is the
        // 1-based primary-key position, which is 1 for id and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsTattooRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsTattooRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTattooRecord.put("printer_model", new TableInfo.Column("printer_model", "TEXT", false, 0, null, 1));
        _columnsTattooRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsTattooRecord.put("record_data", new TableInfo.Column("record_data", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTattooRecord = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTattooRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTattooRecord = new TableInfo("TattooRecord", _columnsTattooRecord, _foreignKeysTattooRecord, _indicesTattooRecord);
        // Reads the live table from SQLite. Any difference in columns, foreign keys or indices
        // makes equals false, and the message shows expected against found.
        final TableInfo _existingTattooRecord = TableInfo.read(db, "TattooRecord");
        if (!_infoTattooRecord.equals(_existingTattooRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "TattooRecord(com.landarix.image.tattoo.model.datasource.table.TattooRecordPO).\n"
                  + " Expected:\n" + _infoTattooRecord + "\n"
                  + " Found:\n" + _existingTattooRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "74ff5882f8f1983e91ef27881131bdaa", "d429e53ff7cce7a1a38343e48b967dc8");
    // The SQLite helper gets config.name and the RoomOpenHelper as its callback, so the delegate
    // above runs on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only TattooRecord is watched
    // for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "TattooRecord");
  }

  @Override
  public void clearAllTables() {
    // Refuses main-thread calls because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TattooRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction to fold write-ahead-log pages into the main file.
      // VACUUM runs only when no outer transaction is still open, because SQLite rejects VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TattooRecordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TattooRecordDao getTattooDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside the lock stops two threads from each creating a TattooRecordDao_Impl.
    if (tattooDao != null) {
      return tattooDao;
    } else {
      synchronized(this) {
        if(tattooDao == null) {
          tattooDao = new TattooRecordDao_Impl(this);
        }
        return tattooDao;
      }
    }
  }
}
