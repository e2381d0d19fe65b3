/*
 * Provides the Room database for a single AIMessage table at schema version 3. The open-helper
 * delegate creates, drops and validates that table and forwards lifecycle events to the registered
 * callbacks. On open, it stores the handle and starts the invalidation tracker before user
 * callbacks run, so those callbacks can already use this database. getMessageDao hands out one
 * lazily built DAO shared by all threads, and clearAllTables empties the table, then checkpoints
 * and compacts the file.
 */
package com.landarix.image.data.datasource.database;

import db.dao.AIMessageDao;
import db.dao.AIMessageDao_Impl;

import androidx.annotation.NonNull;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AITattooDatabase_Impl extends AITattooDatabase {
  /**
   * Volatile, so the double-checked lock in getMessageDao publishes a fully constructed DAO to
   * other threads.
   */
  public volatile AIMessageDao _messageDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The Delegate argument is the schema version. The two hash strings after the delegate are
    // compared with the identity stored in room_master_table to detect a schema change on later
    // opens.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // NOT NULL here must agree with the notNull flags in onValidateSchema. If they differ,
        // validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AIMessage` (`id` TEXT NOT NULL, `message` TEXT, `image_list` TEXT, `type` INTEGER NOT NULL, `time` INTEGER, `ua` TEXT, `user_id` TEXT, `preview_url` TEXT, `state` INTEGER NOT NULL, `upvote` INTEGER NOT NULL, `downvote` INTEGER NOT NULL, `is_show_time` INTEGER NOT NULL, `style_name` TEXT, `style_id` TEXT, `biz_type` INTEGER NOT NULL, `credits` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash read back on later opens. It must equal the first hash
        // string passed with the delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3982cb8f5966be58275165969444e0a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for destructive migration: callbacks are told only after the table is dropped.
        db.execSQL("DROP TABLE IF EXISTS `AIMessage`");
        // mCallbacks is null when no callbacks were registered, hence the check in each hook.
        final List<? extends RoomDatabase.Callback> _callbacks = AITattooDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = AITattooDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is assigned and the tracker initialized before user onOpen callbacks, so
        // those callbacks see a usable database.
        AITattooDatabase_Impl.this.mDatabase = db;
        AITattooDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AITattooDatabase_Impl.this.mCallbacks;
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
        // Removes any FTS sync triggers before migrations run. onPostMigrate then does nothing.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column is (name, type, notNull, primary-key position, default, origin). Only id has
        // position 1, and the capacity of 16 matches the 16 columns in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsAIMessage = new HashMap<String, TableInfo.Column>(16);
        _columnsAIMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("image_list", new TableInfo.Column("image_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("ua", new TableInfo.Column("ua", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("upvote", new TableInfo.Column("upvote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("downvote", new TableInfo.Column("downvote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("is_show_time", new TableInfo.Column("is_show_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("style_name", new TableInfo.Column("style_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("style_id", new TableInfo.Column("style_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("biz_type", new TableInfo.Column("biz_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIMessage.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAIMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAIMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAIMessage = new TableInfo("AIMessage", _columnsAIMessage, _foreignKeysAIMessage, _indicesAIMessage);
        final TableInfo _existingAIMessage = TableInfo.Companion.read(db, "AIMessage");
        // For example, if the stored table lacks credits, the table read from disk has 15 columns,
        // equals fails, and the open fails with both the Expected and Found descriptions.
        if (!_infoAIMessage.equals(_existingAIMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "AIMessage(com.landarix.image.ai.draw.db.table.AIMessagePo).\n"
                  + " Expected:\n" + _infoAIMessage + "\n"
                  + " Found:\n" + _existingAIMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3982cb8f5966be58275165969444e0a", "1744f07071525a120d4f4439f3c42ec2");
    // The database file name and factory come from config. The delegate receives the SQLite
    // create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelperDelegate).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches only AIMessage.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "AIMessage");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no automatic migrations are declared, and the next method likewise requires no specs.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is listed with an empty list because it needs no type converters.
    _typeConvertersMap.put(AIMessageDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AIMessageDao getMessageDao() {
    // The fast path reads without locking. The second null check inside the lock stops two racing
    // threads from each building a DAO.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new AIMessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the delete back.
      beginTransaction();
      _db.execSQL("DELETE FROM `AIMessage`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // The checkpoint moves WAL content into the main file first so that VACUUM can shrink it.
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
