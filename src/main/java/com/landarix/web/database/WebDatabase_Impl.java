/*
 * Implements WebDatabase for Room around one Website table. createOpenHelper wraps a delegate that
 * Room's open helper calls to create the table and its identity record, drop it on destructive
 * migration, and compare the real table with the expected columns. On open, the delegate keeps the
 * connection and starts invalidation tracking. createInvalidationTracker watches only Website,
 * clearAllTables empties it off the main thread, and getWebsiteDao hands out one shared
 * WebsiteDao_Impl built on first request.
 */
package com.landarix.web.database;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.web.dao.WebsiteDao;
import app.web.dao.WebsiteDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * App数据库
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WebDatabase_Impl extends WebDatabase {
    // Cached DAO, set once by getWebsiteDao; volatile so the unlocked read there sees an instance
    // that another thread has finished publishing.
    public volatile WebsiteDao _websiteDao;

    // Builds the open helper for the Website schema.
    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate version 1 matches the @Database version; the two strings after the delegate are
        // the identity hash and legacy hash that Room checks against room_master_table to detect a
        // changed schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Creates the schema.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Columns and NOT NULL flags here must agree with onValidateSchema below, or a
                // freshly created file fails its own validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Website` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `icon_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores this schema's identity hash so that a later open can tell whether the
                // file matches it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8d2e3b8451b5791aaf3e91b5183f590')");
            }

            // Drops the schema and notifies the callbacks.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Website`");
                // mCallbacks may be null, so this loop and each later callback loop is guarded.
                final List<? extends RoomDatabase.Callback> _callbacks = WebDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Notifies the callbacks that the database was created.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = WebDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // Keeps the opened database and notifies the callbacks.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The connection is kept before tracking starts and callbacks run, so both work
                // against this open database.
                WebDatabase_Impl.this.mDatabase = db;
                WebDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = WebDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Called before a migration; nothing to do.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Called after a migration.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers in the file before the migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks the Website table against the expected schema.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Expected layout: each Column gives name, type, NOT NULL, primary-key position (1
                // for id, 0 for the rest), default value and origin flag.
                final HashMap<String, TableInfo.Column> _columnsWebsite = new HashMap<String, TableInfo.Column>(4);
                _columnsWebsite.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWebsite.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsWebsite.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsWebsite.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWebsite = new HashSet<TableInfo.ForeignKey>(0);
                final TableInfo _infoWebsite = new TableInfo("Website", _columnsWebsite, _foreignKeysWebsite, new HashSet<TableInfo.Index>(0));
                // Reads the file's actual table; a mismatch in columns, keys or indices, such as a
                // missing icon_url, fails validation with both descriptions in the message.
                final TableInfo _existingWebsite = TableInfo.read(db, "Website");
                if (!_infoWebsite.equals(_existingWebsite)) {
                    return new RoomOpenHelper.ValidationResult(false, "Website(com.landarix.web.database.table.WebsitePO).\n"
                            + " Expected:\n" + _infoWebsite + "\n"
                            + " Found:\n" + _existingWebsite);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a8d2e3b8451b5791aaf3e91b5183f590", "1b58ea3d5433b8fbe147491252e9e7c8");
        // The helper is built from the builder's file name and this callback; the factory only
        // creates it, and the database opens on first use.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Tracks changes of the Website table.
    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so Website is the only table whose changes are
        // reported.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Website");
    }

    // Deletes all rows and compacts the database.
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, since the delete,
        // checkpoint and VACUUM below block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // The finally block ends the transaction whether or not the delete succeeded, forces a
        // full WAL checkpoint, and runs VACUUM only when no outer transaction remains, since
        // SQLite rejects VACUUM inside one.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Website`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Type converters required by each DAO.
    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(WebsiteDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    // No auto-migration specs are required.
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Empty because the schema has a single version; the specs map is not read.
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    // Returns the cached DAO without locking; on first use it locks this database and tests again,
    // so concurrent callers share one WebsiteDao_Impl.
    @Override
    public WebsiteDao getWebsiteDao() {
        if (_websiteDao != null) {
            return _websiteDao;
        } else {
            synchronized(this) {
                if(_websiteDao == null) {
                    _websiteDao = new WebsiteDao_Impl(this);
                }
                return _websiteDao;
            }
        }
    }
}
