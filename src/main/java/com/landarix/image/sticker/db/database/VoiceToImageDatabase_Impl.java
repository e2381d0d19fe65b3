/*
 * Backs a Room database with one table, VoiceToImage, at schema version 2. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops, validates and opens the table and relays each
 * step to the registered callbacks; the helper itself comes from the configured factory. The
 * invalidation tracker watches that table, clearAllTables empties it, and the DAO is built lazily
 * once per database instance.
 */
package com.landarix.image.sticker.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.annotation.NonNull;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import sticker.voice.db.VoiceToImageDao;
import sticker.voice.db.VoiceToImageDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class VoiceToImageDatabase_Impl extends VoiceToImageDatabase {

	public volatile VoiceToImageDao voiceToImageDao;


	@NonNull
	@Override
	public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
		// 2 is the schema version; the two hash strings are compared with the identity hash stored
		// in room_master_table to tell whether the on-disk schema matches this code.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
			@Override
			public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
				// id is the non-null primary key and type is non-null; path, time, ua and user_id
				// accept nulls, and onValidateSchema expects exactly this shape.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `VoiceToImage` (`id` TEXT NOT NULL, `path` TEXT, `time` INTEGER, `ua` TEXT, `user_id` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// The fixed id 42 keeps a single row, which INSERT OR REPLACE overwrites on each
				// create.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4dbe831e38446a4e5c625c35e001f80d')");
			}

			@Override
			public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `VoiceToImage`");
				// Callbacks hear onDestructiveMigration only after the table is gone, and the list
				// may be null when none were registered.
				if (VoiceToImageDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = VoiceToImageDatabase_Impl.this.mCallbacks.size(); _i
							< _size; _i++) {
						VoiceToImageDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
					}
				}
			}

			@Override
			public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
				// Registered callbacks are told once createAllTables has built the tables.
				if (VoiceToImageDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = VoiceToImageDatabase_Impl.this.mCallbacks.size(); _i
							< _size; _i++) {
						VoiceToImageDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
					}
				}
			}

			@Override
			public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
				// The database is stored before internalInitInvalidationTracker and the entries in mCallbacks run, so all of them see the
				// opened handle.
				VoiceToImageDatabase_Impl.this.mDatabase = _db;
				internalInitInvalidationTracker(_db);
				if (VoiceToImageDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = VoiceToImageDatabase_Impl.this.mCallbacks.size(); _i
							< _size; _i++) {
						VoiceToImageDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
					}
				}
			}

			@Override
			public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
			}

			@Override
			public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
				// Runs before any migration step to drop triggers used for full-text-search sync.
				DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			@NonNull
			public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
				final HashMap<String, TableInfo.Column> _columnsVoiceToImage = new HashMap<String, TableInfo.Column>(6);
				// Column arguments are name, type, not-null, primary-key position, default value
				// and origin, so only id carries primary-key position 1.
				_columnsVoiceToImage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
				_columnsVoiceToImage.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
				_columnsVoiceToImage.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
				_columnsVoiceToImage.put("ua", new TableInfo.Column("ua", "TEXT", false, 0, null, 1));
				_columnsVoiceToImage.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
				_columnsVoiceToImage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
				final HashSet _foreignKeysVoiceToImage = new HashSet(0);
				final HashSet<TableInfo.Index> _indicesVoiceToImage = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoVoiceToImage = new TableInfo("VoiceToImage", _columnsVoiceToImage, _foreignKeysVoiceToImage, _indicesVoiceToImage);
				final TableInfo _existingVoiceToImage = TableInfo.read(_db, "VoiceToImage");
				// Any difference, such as path turning NOT NULL or a missing column, fails
				// validation with both the expected and found layouts in the message.
				if (!_infoVoiceToImage.equals(_existingVoiceToImage)) {
					return new RoomOpenHelper.ValidationResult(false, "VoiceToImage(com.landarix.image.sticker.db.table.VoiceToImagePo).\n Expected:\n" + _infoVoiceToImage + "\n Found:\n" + _existingVoiceToImage);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "4dbe831e38446a4e5c625c35e001f80d", "0cdf64052729eaa184e68ad1a6f27558");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
		final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@NonNull
	@Override
	public InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
		// No shadow tables or views exist, so only VoiceToImage is observed for changes.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VoiceToImage");
	}

	@Override
	public void clearAllTables() {
		// Deleting runs in a transaction off the main thread; the checkpoint then flushes the
		// write-ahead log, and VACUUM runs only when no outer transaction is still open, since
		// SQLite refuses VACUUM inside one.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `VoiceToImage`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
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
		// The DAO needs no type converters, and the next two methods report no auto-migration
		// specs and no auto migrations.
		_typeConvertersMap.put(VoiceToImageDao.class, Collections.emptyList());
		return _typeConvertersMap;
	}

	@NonNull
	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
		return _autoMigrationSpecsSet;
	}

	@NonNull
	@Override
	public List<Migration> getAutoMigrations(
			@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
		final List<Migration> _autoMigrations = new ArrayList<Migration>();
		return _autoMigrations;
	}

	@Override
	public VoiceToImageDao voiceToImageDao() {
		// Double-checked locking: the volatile read skips the lock once the DAO is set, and the
		// re-check inside synchronized keeps racing threads from building a second DaoImpl.
		if (voiceToImageDao != null) {
			return voiceToImageDao;
		} else {
			synchronized (this) {
				if (voiceToImageDao == null) {
					voiceToImageDao = new VoiceToImageDaoImpl(this);
				}
				return voiceToImageDao;
			}
		}
	}
}
