/*
 * Implements the Room database that holds one table, AIMessage. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, checks and opens the schema at version 5. It then
 * wraps that delegate in a SupportSQLiteOpenHelper from the factory in the configuration. When the
 * database opens, onOpen keeps the connection and starts the invalidation tracker, which watches
 * AIMessage. The DAO is built lazily once and shared, and clearAllTables empties the table and
 * then compacts the file.
 */
package com.landarix.image.ai.draw.db.database;

import app.aimessage.dao.AIMessageDao;
import app.aimessage.dao.AIMessageDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WelnoTiaDatabase_Impl extends WelnoTiaDatabase {
  /**
   * Cached DAO instance; volatile so the unlocked first read in getAIMessageDao sees an object
   * fully published by another thread's locked write.
   */
  public volatile AIMessageDao aiMessageDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 5, and the first hash string passed at the end must
    // equal the value createAllTables writes into room_master_table, so RoomOpenHelper can compare
    // the stored identity with the expected one on later opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns and NOT NULL flags must agree with onValidateSchema and with AIMessagePo: its
        // int fields become NOT NULL INTEGER columns, while String and Long fields become nullable
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AIMessage` (`id` TEXT NOT NULL, `message` TEXT, `image_list` TEXT, `type` INTEGER NOT NULL, `time` INTEGER, `ua` TEXT, `user_id` TEXT, `preview_url` TEXT, `state` INTEGER NOT NULL, `upvote` INTEGER NOT NULL, `downvote` INTEGER NOT NULL, `is_show_time` INTEGER NOT NULL, `style_name` TEXT, `style_id` TEXT, `biz_type` INTEGER NOT NULL, `credits` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, so re-running table creation overwrites
        // the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3982cb8f5966be58275165969444e0a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AIMessage`");
        // Callbacks are told about the destructive migration only after the table has been
        // dropped, so they observe the emptied database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is initialised so the tracker and later
        // queries work on this same database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step, clearing FTS sync triggers; onPostMigrate below does
        // nothing afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of AIMessage, one entry per column: name, type affinity, NOT NULL flag,
        // position in the primary key (1 only for id, 0 for the rest) and default value (none
        // here).
        final HashMap<String, TableInfo.Column> _columnsAIMessage = new HashMap<String, TableInfo.Column>(16);
        _columnsAIMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAIMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsAIMessage.put("image_list", new TableInfo.Column("image_list", "TEXT", false, 0, null, 1));
        _columnsAIMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAIMessage.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsAIMessage.put("ua", new TableInfo.Column("ua", "TEXT", false, 0, null, 1));
        _columnsAIMessage.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsAIMessage.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, 1));
        _columnsAIMessage.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsAIMessage.put("upvote", new TableInfo.Column("upvote", "INTEGER", true, 0, null, 1));
        _columnsAIMessage.put("downvote", new TableInfo.Column("downvote", "INTEGER", true, 0, null, 1));
        _columnsAIMessage.put("is_show_time", new TableInfo.Column("is_show_time", "INTEGER", true, 0, null, 1));
        _columnsAIMessage.put("style_name", new TableInfo.Column("style_name", "TEXT", false, 0, null, 1));
        _columnsAIMessage.put("style_id", new TableInfo.Column("style_id", "TEXT", false, 0, null, 1));
        _columnsAIMessage.put("biz_type", new TableInfo.Column("biz_type", "INTEGER", true, 0, null, 1));
        _columnsAIMessage.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAIMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAIMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAIMessage = new TableInfo("AIMessage", _columnsAIMessage, _foreignKeysAIMessage, _indicesAIMessage);
        // Reads the table as it exists on disk; any difference in columns, foreign keys or indices
        // fails the open with a message listing both the expected and the found shape.
        final TableInfo _existingAIMessage = TableInfo.read(db, "AIMessage");
        if (!_infoAIMessage.equals(_existingAIMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "AIMessage(com.landarix.image.ai.draw.db.table.AIMessagePo).\n"
                  + " Expected:\n" + _infoAIMessage + "\n"
                  + " Found:\n" + _existingAIMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3982cb8f5966be58275165969444e0a", "1744f07071525a120d4f4439f3c42ec2");
    // The database file name comes from config.name; per SupportSQLiteOpenHelper, a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only AIMessage is tracked, with no shadow tables or views, so invalidation events come from
    // this one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AIMessage");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM all block
    // on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AIMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM sit in finally, so they run even if the delete failed;
      // VACUUM is skipped while an outer transaction is open because SQLite refuses it inside a
      // transaction.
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
    // AIMessageDao is listed with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(AIMessageDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty set and, below, an empty migration list: no automatic migrations are declared for this
    // database.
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
  public AIMessageDao getAIMessageDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each building one.
    if (aiMessageDao != null) {
      return aiMessageDao;
    } else {
      synchronized(this) {
        if(aiMessageDao == null) {
          aiMessageDao = new AIMessageDaoImpl(this);
        }
        return aiMessageDao;
      }
    }
  }
}
