/*
 * Room database implementation over a single PrinterBinding table at schema version 2.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens and validates that
 * table, and the configured factory turns it into the SQLite helper. The invalidation tracker
 * watches the same table, clearAllTables empties it inside a transaction, and getPrinterDao lazily
 * builds one shared PrinterBindingDaoImpl bound to this database.
 */
package com.landarix.printer.connect.database;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.printer.db.PrinterBindingDao;
import app.printer.db.PrinterBindingDaoImpl;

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

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class PrinterDatabase_Impl extends PrinterDatabase {
  /**
   * Set lazily by getPrinterDao; volatile so the unlocked first check in that method sees a fully
   * built instance published by another thread.
   */
  public volatile PrinterBindingDao printerDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 2 is the schema version Room compares with the version stored in the file on open to decide
    // whether a migration is needed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // mac_address is the primary key, so there is one row per printer MAC; custom_name,
        // wifi_name, ip_address and connect_way are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PrinterBinding` (`custom_name` TEXT, `mac_address` TEXT NOT NULL, `bluetooth_name` TEXT NOT NULL, `model` TEXT NOT NULL, `sn` TEXT NOT NULL, `firmware_version` TEXT NOT NULL, `wifi_name` TEXT, `ip_address` TEXT, `connect_way` TEXT, `connected_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`mac_address`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this hash back on later opens and compares it with the hashes passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '772f7596df1cbaea495fcbc1e1b0297b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // After the table is dropped, each registered callback is notified through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `PrinterBinding`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Keep this order: the database is recorded and the invalidation tracker initialised
        // before user callbacks run, so a callback can already query and observe through this
        // instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
        // Builds the expected shape of PrinterBinding, eleven columns with no foreign keys or
        // indices, to compare with the table read from disk.
        final HashMap<String, TableInfo.Column> _columnsPrinterBinding = new HashMap<String, TableInfo.Column>(11);
        _columnsPrinterBinding.put("custom_name", new TableInfo.Column("custom_name", "TEXT", false, 0, null, 1));
        // Primary-key position 1 marks mac_address as the single key column; every other column
        // has 0.
        _columnsPrinterBinding.put("mac_address", new TableInfo.Column("mac_address", "TEXT", true, 1, null, 1));
        _columnsPrinterBinding.put("bluetooth_name", new TableInfo.Column("bluetooth_name", "TEXT", true, 0, null, 1));
        _columnsPrinterBinding.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
        _columnsPrinterBinding.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, 1));
        _columnsPrinterBinding.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", true, 0, null, 1));
        _columnsPrinterBinding.put("wifi_name", new TableInfo.Column("wifi_name", "TEXT", false, 0, null, 1));
        _columnsPrinterBinding.put("ip_address", new TableInfo.Column("ip_address", "TEXT", false, 0, null, 1));
        _columnsPrinterBinding.put("connect_way", new TableInfo.Column("connect_way", "TEXT", false, 0, null, 1));
        _columnsPrinterBinding.put("connected_time", new TableInfo.Column("connected_time", "INTEGER", true, 0, null, 1));
        _columnsPrinterBinding.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPrinterBinding = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPrinterBinding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrinterBinding = new TableInfo("PrinterBinding", _columnsPrinterBinding, _foreignKeysPrinterBinding, _indicesPrinterBinding);
        final TableInfo _existingPrinterBinding = TableInfo.Companion.read(_db, "PrinterBinding");
        // Any difference in a column's type, nullability or key position fails here; Room rejects
        // the open, so the message lists both the expected and the found table.
        if (!_infoPrinterBinding.equals(_existingPrinterBinding)) {
          return new RoomOpenHelper.ValidationResult(false, "PrinterBinding(com.landarix.printer.connect.database.table.PrinterBindingPo).\n"
                  + " Expected:\n" + _infoPrinterBinding + "\n"
                  + " Found:\n" + _existingPrinterBinding);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "772f7596df1cbaea495fcbc1e1b0297b", "87db53666435541106ccc4148d376d30");
    // The file name comes from config.name, and the factory in the configuration decides which
    // concrete SQLite helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so observers are notified only of changes to PrinterBinding.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PrinterBinding");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in the finally block commits only if setTransactionSuccessful was reached;
      // if the delete throws, it is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PrinterBinding`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and then VACUUM shrink the file; VACUUM
      // is skipped while an outer transaction is still open, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PrinterBindingDao is registered with an empty list, so it needs no type converters.
    _typeConvertersMap.put(PrinterBindingDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations or specs are declared, so this set and the list below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PrinterBindingDao getPrinterDao() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
    // check under the lock ensures one PrinterBindingDaoImpl is built per database instance.
    if (printerDao != null) {
      return printerDao;
    } else {
      synchronized(this) {
        if(printerDao == null) {
          printerDao = new PrinterBindingDaoImpl(this);
        }
        return printerDao;
      }
    }
  }
}
