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

import m.N_2;

/**
 * Room database with a single table, TattooRecord. The CREATE statement, the expected columns in
 * validation and both hashes passed to RoomOpenHelper have to change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TattooDatabase_Impl extends TattooDatabase {
  // volatile is needed for the double-checked locking in getTattooDao. Without it, a thread could
  // see a reference to a partly built DAO.
  public volatile TattooRecordDao tattooDao;

  @Override
  @N_2
  public L1.f_2 createOpenHelper(@N_2 final DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void a(@N_2 final L1.d_2 db) {
        db.G2("CREATE TABLE IF NOT EXISTS `TattooRecord` (`id` TEXT NOT NULL, `printer_model` TEXT, `user_id` TEXT NOT NULL, `record_data` TEXT, PRIMARY KEY(`id`))");
        db.G2("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first hash passed to RoomOpenHelper below. The fixed id
        // 42 with INSERT OR REPLACE keeps this table at one row.
        db.G2("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74ff5882f8f1983e91ef27881131bdaa')");
      }

      @Override
      public void b(@N_2 final L1.d_2 db) {
        db.G2("DROP TABLE IF EXISTS `TattooRecord`");
        // h may be null; then no callbacks run.
        final List<? extends RoomDatabase.Callback> _callbacks = TattooDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(@N_2 final L1.d_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = TattooDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(@N_2 final L1.d_2 db) {
        TattooDatabase_Impl.this.a = db;
        TattooDatabase_Impl.this.D(db);
        final List<? extends RoomDatabase.Callback> _callbacks = TattooDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(@N_2 final L1.d_2 db) {
      }

      @Override
      public void f(@N_2 final L1.d_2 db) {
        G1.c_2.b(db);
      }

      @Override
      @N_2
      public RoomOpenHelper.ValidationResult g(@N_2 final L1.d_2 db) {
        // Must mirror the CREATE TABLE above column for column. The capacity of 4 matches its four
        // columns.
        final HashMap<String, G1.h_2.a_2> _columnsTattooRecord = new HashMap<String, G1.h_2.a_2>(4);
        _columnsTattooRecord.put("id", new G1.h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTattooRecord.put("printer_model", new G1.h_2.a_2("printer_model", "TEXT", false, 0, null, 1));
        _columnsTattooRecord.put("user_id", new G1.h_2.a_2("user_id", "TEXT", true, 0, null, 1));
        _columnsTattooRecord.put("record_data", new G1.h_2.a_2("record_data", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are declared, so an existing table that has any will fail
        // validation.
        final HashSet _foreignKeysTattooRecord = new HashSet(0);
        final HashSet<G1.h_2.f_2> _indicesTattooRecord = new HashSet<G1.h_2.f_2>(0);
        final G1.h_2 _infoTattooRecord = new G1.h_2("TattooRecord", _columnsTattooRecord, _foreignKeysTattooRecord, _indicesTattooRecord);
        final G1.h_2 _existingTattooRecord = G1.h_2.e.a(db, "TattooRecord");
        // On a mismatch the result is a failure that names the entity class and prints both the
        // expected and found shapes.
        if (!_infoTattooRecord.equals(_existingTattooRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "TattooRecord(com.landarix.image.tattoo.model.datasource.table.TattooRecordPO).\n"
                  + " Expected:\n" + _infoTattooRecord + "\n"
                  + " Found:\n" + _existingTattooRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "74ff5882f8f1983e91ef27881131bdaa", "d429e53ff7cce7a1a38343e48b967dc8");
    final L1.f_2.b_2 _sqliteConfig = L1.f_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    return config.c.a(_sqliteConfig);
  }

  @Override
  @N_2
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views; only TattooRecord is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "TattooRecord");
  }

  @Override
  public void clearAllTables() {
    super.c();
    final L1.d_2 _db = super.s().G0();
    try {
      super.e();
      _db.G2("DELETE FROM `TattooRecord`");
      super.Q();
    } finally {
      super.k();
      _db.q3("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.t3()) {
        _db.G2("VACUUM");
      }
    }
  }

  @Override
  @N_2
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TattooRecordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @N_2
  public Set<Class<? extends D1.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends D1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends D1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @N_2
  public List<D1.b_2> getAutoMigrations(
      @N_2 final Map<Class<? extends D1.a_2>, D1.a_2> autoMigrationSpecs) {
    final List<D1.b_2> _autoMigrations = new ArrayList<D1.b_2>();
    return _autoMigrations;
  }

  // Double-checked locking: the DAO is created once, on the first call, and then reused.
  @Override
  public TattooRecordDao getTattooDao() {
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
