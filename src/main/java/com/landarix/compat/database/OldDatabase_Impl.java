/*
 * Backs the abstract OldDatabase with a Room SQLite database of eleven tables: subjects and their
 * wrong-book entries, records with five kinds of positioned sticker rows, web icons, label history
 * and print parameters. createOpenHelper wires a RoomOpenHelper delegate into the platform helper
 * factory, so creation, destructive migration, opening and schema validation of the file all run
 * through that delegate's callbacks. onOpen keeps the opened handle, turns on foreign keys and
 * starts the invalidation tracker built by createInvalidationTracker. The six DAO accessors then
 * lazily build one implementation each around this database. clearAllTables empties every table in
 * one transaction and afterwards checkpoints and compacts the file.
 */
package com.landarix.compat.database;

import app.dao2.HisLabelDao;
import app.dao2.HisLabelDaoImpl;
import app.dao2.PrintParamDao;
import app.dao2.PrintParamDaoImpl;
import app.dao2.RecordStickerDao;
import app.dao2.RecordStickerDaoImpl;
import app.dao2.SubjectDao;
import app.dao2.SubjectDaoImpl;
import app.dao2.WebIconDao;
import app.dao2.WebIconDaoImpl;
import app.dao2.WrongBookDao;
import app.dao2.WrongBookDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The DDL in createAllTables and the expected TableInfo built in onValidateSchema describe the
 * same schema twice, so a column, key or index changed in one place must be changed identically in
 * the other, or every open of an existing file fails validation.
 */
public final class OldDatabase_Impl extends OldDatabase {

    /**
     * Each of these six fields caches one DAO instance; each stays null until its accessor first
     * runs and is then reused for the life of this database object. They are volatile so the
     * unlocked null check in the accessor sees a fully built instance written by another thread.
     */
    public volatile PrintParamDao printParamDao;

    /**
     * Filled only by subjectDao().
     */
    public volatile SubjectDao subjectDao;

    /**
     * Filled only by wrongBookDao().
     */
    public volatile WrongBookDao wrongBookDao;

    /**
     * Filled only by recordStickerDao().
     */
    public volatile RecordStickerDao recordStickerDao;

    /**
     * Filled only by webIconDao().
     */
    public volatile WebIconDao webIconDao;

    /**
     * Filled only by hisLabelDao().
     */
    public volatile HisLabelDao hisLabelDao;

    /**
     * Returns the single HisLabelDaoImpl bound to this database, creating it on the first call.
     */
    @Override
    public HisLabelDao hisLabelDao() {
        // The fast path reads the volatile field without locking, so once an instance exists no
        // caller ever takes the monitor.
        if (this.hisLabelDao != null) {
            return this.hisLabelDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because two threads can both see null above; only
                // the first to enter builds the instance and the second returns it, so at most one
                // instance exists per database object.
                if(this.hisLabelDao == null) {
                    this.hisLabelDao = new HisLabelDaoImpl(this);
                }
                return this.hisLabelDao;
            }
        }
    }

    /**
     * Same double-checked pattern as hisLabelDao; the unqualified field name here refers to the
     * same volatile field as this.printParamDao.
     */
    @Override
    public PrintParamDao printParamDao() {
        if (printParamDao != null) {
            return printParamDao;
        } else {
            synchronized(this) {
                if(this.printParamDao == null) {
                    this.printParamDao = new PrintParamDaoImpl(this);
                }
                return this.printParamDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the instance built serves the Record table and its sticker
     * tables through RecordStickerDaoImpl.
     */
    @Override
    public RecordStickerDao recordStickerDao() {
        if (this.recordStickerDao != null) {
            return this.recordStickerDao;
        } else {
            synchronized(this) {
                if(this.recordStickerDao == null) {
                    this.recordStickerDao = new RecordStickerDaoImpl(this);
                }
                return this.recordStickerDao;
            }
        }
    }

    /**
     * Same double-checked pattern, building SubjectDaoImpl on the first call and returning the
     * cached instance afterwards.
     */
    @Override
    public SubjectDao subjectDao() {
        if (this.subjectDao != null) {
            return this.subjectDao;
        } else {
            synchronized(this) {
                if(this.subjectDao == null) {
                    this.subjectDao = new SubjectDaoImpl(this);
                }
                return this.subjectDao;
            }
        }
    }

    /**
     * Same double-checked pattern, building WebIconDaoImpl once per database object.
     */
    @Override
    public WebIconDao webIconDao() {
        if (this.webIconDao != null) {
            return this.webIconDao;
        } else {
            synchronized(this) {
                if(this.webIconDao == null) {
                    this.webIconDao = new WebIconDaoImpl(this);
                }
                return this.webIconDao;
            }
        }
    }

    /**
     * Same double-checked pattern, building WrongBookDaoImpl once per database object.
     */
    @Override
    public WrongBookDao wrongBookDao() {
        if (this.wrongBookDao != null) {
            return this.wrongBookDao;
        } else {
            synchronized(this) {
                if(this.wrongBookDao == null) {
                    this.wrongBookDao = new WrongBookDaoImpl(this);
                }
                return this.wrongBookDao;
            }
        }
    }

    /**
     * Deletes every row from all eleven entity tables while leaving the tables, indices and
     * room_master_table in place.
     */
    @Override
    public void clearAllTables() {
        // Room's check throws when this is called on the main thread, since the deletes,
        // checkpoint and VACUUM can block for a long time.
        super.assertNotMainThread();
        // Takes the writable handle up front because it is still needed in the finally block after
        // the transaction has ended.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through the RoomDatabase wrapper rather than _db directly, so
            // the invalidation tracker notices the change and notifies observers of these tables
            // when it ends.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // WrongBook goes before Subject because its subjectId references Subject and has no
            // cascade.
            _db.execSQL("DELETE FROM `WrongBook`");
            _db.execSQL("DELETE FROM `Subject`");
            // With foreign keys on, deleting Record rows cascades into Text, Image, Tables, Emoji
            // and QrCode, so the explicit deletes of those tables that follow find whatever rows
            // remain.
            _db.execSQL("DELETE FROM `Record`");
            _db.execSQL("DELETE FROM `Text`");
            _db.execSQL("DELETE FROM `Image`");
            _db.execSQL("DELETE FROM `Tables`");
            _db.execSQL("DELETE FROM `Emoji`");
            _db.execSQL("DELETE FROM `QrCode`");
            _db.execSQL("DELETE FROM `WebIconModel`");
            _db.execSQL("DELETE FROM `HisLabelModel`");
            _db.execSQL("DELETE FROM `PrintParam`");
            // Without this mark endTransaction rolls back, so an exception in any DELETE leaves
            // every table unchanged.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded; the checkpoint and VACUUM below therefore
            // also run after a rollback.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main database file; the
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the file is compacted only when no
            // outer transaction is still open on this connection; otherwise the freed pages simply
            // stay in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker that maps writes on these tables to change notifications for observers.
     */
    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views that would
        // need to be resolved to their underlying tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Every table a DAO may query must be listed here; a table left out would never trigger
        // notifications, so observers of it would not refresh after writes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Subject","WrongBook","Record","Text","Image","Tables","Emoji","QrCode","WebIconModel","HisLabelModel","PrintParam");
    }

    /**
     * Builds the helper that opens the database file named in the configuration, with the
     * RoomOpenHelper delegate receiving its lifecycle callbacks.
     */
    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // The delegate is given the schema version, and the two hash strings passed after it are
        // what RoomOpenHelper compares against the identity hash stored in room_master_table when
        // an existing file opens; createAllTables writes the same first hash, so a freshly created
        // file matches.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(67) {
            // Runs only when the file is new or was just dropped; the IF NOT EXISTS guards make a
            // repeated run leave existing tables as they are.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // Subject ids are assigned by AUTOINCREMENT, so an id is not reused after its row
                // is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Subject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
                // WrongBook.subjectId must name an existing Subject row once foreign keys are on;
                // with NO ACTION on both update and delete, deleting a subject that still has
                // wrong-book rows fails rather than cascading.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WrongBook` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createDate` TEXT, `imagePath` TEXT, `subjectId` INTEGER NOT NULL, FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Indexes the foreign key column so lookups by subject and the foreign key checks
                // made on Subject deletes avoid a full scan of WrongBook.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WrongBook_subjectId` ON `WrongBook` (`subjectId`)");
                // Record.id has no AUTOINCREMENT, so callers supply the id; the sticker tables
                // reference it through their recordId columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Record` (`id` INTEGER NOT NULL, `updateTime` TEXT NOT NULL, `type` INTEGER NOT NULL, `previewPath` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The five sticker tables share the columns id, left, top, width, height, rotation
                // and recordId, and each keys rows by the pair (id, recordId), so the same sticker
                // id may appear under different records; deleting a record removes its stickers
                // through ON DELETE CASCADE.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Text` (`text` TEXT NOT NULL, `size` REAL NOT NULL, `typeface` TEXT NOT NULL, `align` INTEGER NOT NULL, `hasLine` INTEGER NOT NULL, `isBold` INTEGER NOT NULL, `isItalic` INTEGER NOT NULL, `resId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Text_recordId` ON `Text` (`recordId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`brightness` INTEGER NOT NULL, `saturation` INTEGER NOT NULL, `imgPath` TEXT NOT NULL, `filterFlag` INTEGER NOT NULL, `description` TEXT NOT NULL, `imgRotation` INTEGER NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_recordId` ON `Image` (`recordId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Tables` (`rowCount` INTEGER NOT NULL, `colCount` INTEGER NOT NULL, `innerLineType` INTEGER NOT NULL, `innerLinerColor` INTEGER NOT NULL, `outerLinerType` INTEGER NOT NULL, `outerLinerColor` INTEGER NOT NULL, `strings` TEXT NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Tables_recordId` ON `Tables` (`recordId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Emoji` (`imgPath` TEXT NOT NULL, `imgResId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Emoji_recordId` ON `Emoji` (`recordId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QrCode` (`text` TEXT NOT NULL, `id` INTEGER NOT NULL, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `rotation` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, PRIMARY KEY(`id`, `recordId`), FOREIGN KEY(`recordId`) REFERENCES `Record`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QrCode_recordId` ON `QrCode` (`recordId`)");
                // Web icon ids are assigned by AUTOINCREMENT, and all three text columns are NOT
                // NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WebIconModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgUrl` TEXT NOT NULL, `message` TEXT NOT NULL, `url` TEXT NOT NULL)");
                // Here the AUTOINCREMENT primary key is the time column, so two rows inserted with
                // the same explicit time conflict on the key; labelModel is the only nullable
                // column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HisLabelModel` (`time` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `labelModel` TEXT, `type` INTEGER NOT NULL)");
                // PrintParam has no foreign keys or indices; Printer_Model is its only nullable
                // column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PrintParam` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Module_ID` INTEGER NOT NULL, `Printer_Model` TEXT, `Paper_Type` INTEGER NOT NULL, `Paper_Width` REAL NOT NULL)");
                // Room's bookkeeping table; it is never dropped or cleared by dropAllTables or
                // clearAllTables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id leaves exactly one row, holding the identity
                // hash that later opens compare against.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22229ae2d1e926e9c446fab8e1bfa3c7')");
            }

            // Called during destructive migration, before createAllTables rebuilds the schema, so
            // every row in every table is lost.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Subject`");
                _db.execSQL("DROP TABLE IF EXISTS `WrongBook`");
                _db.execSQL("DROP TABLE IF EXISTS `Record`");
                _db.execSQL("DROP TABLE IF EXISTS `Text`");
                _db.execSQL("DROP TABLE IF EXISTS `Image`");
                _db.execSQL("DROP TABLE IF EXISTS `Tables`");
                _db.execSQL("DROP TABLE IF EXISTS `Emoji`");
                _db.execSQL("DROP TABLE IF EXISTS `QrCode`");
                _db.execSQL("DROP TABLE IF EXISTS `WebIconModel`");
                _db.execSQL("DROP TABLE IF EXISTS `HisLabelModel`");
                _db.execSQL("DROP TABLE IF EXISTS `PrintParam`");
                // Callbacks come from the RoomDatabase base class and may be null when none were
                // registered, hence the guard.
                final List<? extends RoomDatabase.Callback> _callbacks = OldDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after the tables were first created; it only forwards the event to registered
            // callbacks, in registration order.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = OldDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            // Runs on every open after creation or migration; the steps are ordered so callbacks
            // see a fully prepared database.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
                // Stores the open handle on the RoomDatabase base class before anything else uses
                // it.
                OldDatabase_Impl.this.mDatabase = _db;
                // SQLite leaves foreign key enforcement off for each new connection, so without
                // this the cascades and NO ACTION checks declared in the DDL would not be applied.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the tracker's change tracking on this connection; it must come before
                // callbacks run so writes they make are tracked.
                OldDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = OldDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            // No work is needed before migrations run.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {

            }

            // Drops Room's FTS content sync triggers after a migration; none of the tables created
            // above is an FTS table.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected shape of each table with what is actually in the file and
            // reports the first mismatch, in the same order as the DDL; a false result makes Room
            // refuse to open the database instead of running DAOs against a different schema.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase _db) {
                // Each HashMap capacity equals the table's column count, here 2 for Subject.
                final HashMap<String, TableInfo.Column> _columnsSubject = new HashMap<String, TableInfo.Column>(2);
                // The Column arguments are name, declared type, NOT NULL flag, 1-based position in
                // the primary key with 0 meaning not part of it, and default value; id is key
                // position 1, name is 0.
                _columnsSubject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubject = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubject = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubject = new TableInfo("Subject", _columnsSubject, _foreignKeysSubject, _indicesSubject);
                final TableInfo _existingSubject = TableInfo.read(_db, "Subject");
                // On a mismatch the message names the table and entity class and prints both
                // descriptions, which shows exactly which column, foreign key or index differs.
                if (!_infoSubject.equals(_existingSubject)) {
                    return new RoomOpenHelper.ValidationResult(false, "Subject(com.landarix.compat.database.table.Subject).\n"
                            + " Expected:\n" + _infoSubject + "\n"
                            + " Found:\n" + _existingSubject);
                }
                // createDate and imagePath carry false as the NOT NULL flag, matching the nullable
                // TEXT columns in the DDL.
                final HashMap<String, TableInfo.Column> _columnsWrongBook = new HashMap<String, TableInfo.Column>(5);
                _columnsWrongBook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWrongBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWrongBook.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWrongBook.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWrongBook.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWrongBook = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action,
                // local columns and referenced columns, so this is subjectId referencing
                // Subject.id with no action either way.
                _foreignKeysWrongBook.add(new TableInfo.ForeignKey("Subject", "NO ACTION", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesWrongBook = new HashSet<TableInfo.Index>(1);
                // Index arguments are name, unique flag, columns and sort orders; this one is
                // non-unique and ascending, like the CREATE INDEX above.
                _indicesWrongBook.add(new TableInfo.Index("index_WrongBook_subjectId", false, Arrays.asList("subjectId"), Arrays.asList("ASC")));
                final TableInfo _infoWrongBook = new TableInfo("WrongBook", _columnsWrongBook, _foreignKeysWrongBook, _indicesWrongBook);
                final TableInfo _existingWrongBook = TableInfo.read(_db, "WrongBook");
                if (!_infoWrongBook.equals(_existingWrongBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "WrongBook(com.landarix.compat.database.table.WrongBook).\n"
                            + " Expected:\n" + _infoWrongBook + "\n"
                            + " Found:\n" + _existingWrongBook);
                }
                // Record's id is primary key position 1 and the only key column, since the table
                // has a single-column key.
                final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(4);
                _columnsRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecord.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecord.put("previewPath", new TableInfo.Column("previewPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecord = new TableInfo("Record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
                final TableInfo _existingRecord = TableInfo.read(_db, "Record");
                if (!_infoRecord.equals(_existingRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "Record(com.landarix.compat.database.table.Record).\n"
                            + " Expected:\n" + _infoRecord + "\n"
                            + " Found:\n" + _existingRecord);
                }
                // Text has 15 columns, so the map is sized 15.
                final HashMap<String, TableInfo.Column> _columnsText = new HashMap<String, TableInfo.Column>(15);
                _columnsText.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("size", new TableInfo.Column("size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("typeface", new TableInfo.Column("typeface", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("align", new TableInfo.Column("align", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("hasLine", new TableInfo.Column("hasLine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("isBold", new TableInfo.Column("isBold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("isItalic", new TableInfo.Column("isItalic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("resId", new TableInfo.Column("resId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("left", new TableInfo.Column("left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsText.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // recordId is position 2 of the composite key, after id at position 1, mirroring
                // PRIMARY KEY(id, recordId); swapping these positions would fail validation
                // against files made by createAllTables.
                _columnsText.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysText = new HashSet<TableInfo.ForeignKey>(1);
                // Here ON DELETE is CASCADE and ON UPDATE is NO ACTION, in that order, matching
                // the Text DDL.
                _foreignKeysText.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesText = new HashSet<TableInfo.Index>(1);
                _indicesText.add(new TableInfo.Index("index_Text_recordId", false, Arrays.asList("recordId"), Arrays.asList("ASC")));
                final TableInfo _infoText = new TableInfo("Text", _columnsText, _foreignKeysText, _indicesText);
                final TableInfo _existingText = TableInfo.read(_db, "Text");
                if (!_infoText.equals(_existingText)) {
                    return new RoomOpenHelper.ValidationResult(false, "Text(com.landarix.compat.database.table.Sticker.Text).\n"
                            + " Expected:\n" + _infoText + "\n"
                            + " Found:\n" + _existingText);
                }
                // Image follows the Text pattern: 13 columns, key (id, recordId) at positions 1
                // and 2, and a cascading foreign key to Record.
                final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(13);
                _columnsImage.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("saturation", new TableInfo.Column("saturation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("filterFlag", new TableInfo.Column("filterFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("imgRotation", new TableInfo.Column("imgRotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("left", new TableInfo.Column("left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysImage.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(1);
                _indicesImage.add(new TableInfo.Index("index_Image_recordId", false, Arrays.asList("recordId"), Arrays.asList("ASC")));
                final TableInfo _infoImage = new TableInfo("Image", _columnsImage, _foreignKeysImage, _indicesImage);
                final TableInfo _existingImage = TableInfo.read(_db, "Image");
                if (!_infoImage.equals(_existingImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "Image(com.landarix.compat.database.table.Sticker.Image).\n"
                            + " Expected:\n" + _infoImage + "\n"
                            + " Found:\n" + _existingImage);
                }
                // The table is named Tables while the entity in the message is Sticker.Table; the
                // name checked is the one from the DDL.
                final HashMap<String, TableInfo.Column> _columnsTables = new HashMap<String, TableInfo.Column>(14);
                _columnsTables.put("rowCount", new TableInfo.Column("rowCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("colCount", new TableInfo.Column("colCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("innerLineType", new TableInfo.Column("innerLineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("innerLinerColor", new TableInfo.Column("innerLinerColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("outerLinerType", new TableInfo.Column("outerLinerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("outerLinerColor", new TableInfo.Column("outerLinerColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("strings", new TableInfo.Column("strings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("left", new TableInfo.Column("left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTables.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTables = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysTables.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesTables = new HashSet<TableInfo.Index>(1);
                _indicesTables.add(new TableInfo.Index("index_Tables_recordId", false, Arrays.asList("recordId"), Arrays.asList("ASC")));
                final TableInfo _infoTables = new TableInfo("Tables", _columnsTables, _foreignKeysTables, _indicesTables);
                final TableInfo _existingTables = TableInfo.read(_db, "Tables");
                if (!_infoTables.equals(_existingTables)) {
                    return new RoomOpenHelper.ValidationResult(false, "Tables(com.landarix.compat.database.table.Sticker.Table).\n"
                            + " Expected:\n" + _infoTables + "\n"
                            + " Found:\n" + _existingTables);
                }
                // Emoji has 9 columns with the same shared key, foreign key and index layout as
                // the other sticker tables.
                final HashMap<String, TableInfo.Column> _columnsEmoji = new HashMap<String, TableInfo.Column>(9);
                _columnsEmoji.put("imgPath", new TableInfo.Column("imgPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmoji.put("imgResId", new TableInfo.Column("imgResId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmoji.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmoji.put("left", new TableInfo.Column("left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmoji.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmoji.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmoji.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmoji.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmoji.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEmoji = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysEmoji.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEmoji = new HashSet<TableInfo.Index>(1);
                _indicesEmoji.add(new TableInfo.Index("index_Emoji_recordId", false, Arrays.asList("recordId"), Arrays.asList("ASC")));
                final TableInfo _infoEmoji = new TableInfo("Emoji", _columnsEmoji, _foreignKeysEmoji, _indicesEmoji);
                final TableInfo _existingEmoji = TableInfo.read(_db, "Emoji");
                if (!_infoEmoji.equals(_existingEmoji)) {
                    return new RoomOpenHelper.ValidationResult(false, "Emoji(com.landarix.compat.database.table.Sticker.Emoji).\n"
                            + " Expected:\n" + _infoEmoji + "\n"
                            + " Found:\n" + _existingEmoji);
                }
                // QrCode holds only text plus the shared sticker columns, 8 columns in all.
                final HashMap<String, TableInfo.Column> _columnsQrCode = new HashMap<String, TableInfo.Column>(8);
                _columnsQrCode.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCode.put("left", new TableInfo.Column("left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCode.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCode.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCode.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCode.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQrCode.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQrCode = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysQrCode.add(new TableInfo.ForeignKey("Record", "CASCADE", "NO ACTION", Arrays.asList("recordId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesQrCode = new HashSet<TableInfo.Index>(1);
                _indicesQrCode.add(new TableInfo.Index("index_QrCode_recordId", false, Arrays.asList("recordId"), Arrays.asList("ASC")));
                final TableInfo _infoQrCode = new TableInfo("QrCode", _columnsQrCode, _foreignKeysQrCode, _indicesQrCode);
                final TableInfo _existingQrCode = TableInfo.read(_db, "QrCode");
                if (!_infoQrCode.equals(_existingQrCode)) {
                    return new RoomOpenHelper.ValidationResult(false, "QrCode(com.landarix.compat.database.table.Sticker.QrCode).\n"
                            + " Expected:\n" + _infoQrCode + "\n"
                            + " Found:\n" + _existingQrCode);
                }
                // WebIconModel has no foreign keys or indices, so both sets are empty.
                final HashMap<String, TableInfo.Column> _columnsWebIconModel = new HashMap<String, TableInfo.Column>(4);
                _columnsWebIconModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWebIconModel.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWebIconModel.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWebIconModel.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWebIconModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWebIconModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWebIconModel = new TableInfo("WebIconModel", _columnsWebIconModel, _foreignKeysWebIconModel, _indicesWebIconModel);
                final TableInfo _existingWebIconModel = TableInfo.read(_db, "WebIconModel");
                if (!_infoWebIconModel.equals(_existingWebIconModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "WebIconModel(com.landarix.compat.database.table.WebIconModel).\n"
                            + " Expected:\n" + _infoWebIconModel + "\n"
                            + " Found:\n" + _existingWebIconModel);
                }
                // time is primary key position 1, labelModel is nullable, and type is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsHisLabelModel = new HashMap<String, TableInfo.Column>(3);
                _columnsHisLabelModel.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHisLabelModel.put("labelModel", new TableInfo.Column("labelModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHisLabelModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHisLabelModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHisLabelModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHisLabelModel = new TableInfo("HisLabelModel", _columnsHisLabelModel, _foreignKeysHisLabelModel, _indicesHisLabelModel);
                final TableInfo _existingHisLabelModel = TableInfo.read(_db, "HisLabelModel");
                if (!_infoHisLabelModel.equals(_existingHisLabelModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "HisLabelModel(com.landarix.compat.database.table.HisLabelModel).\n"
                            + " Expected:\n" + _infoHisLabelModel + "\n"
                            + " Found:\n" + _existingHisLabelModel);
                }
                // Printer_Model is the only column with false as its NOT NULL flag; Paper_Width is
                // expected as REAL.
                final HashMap<String, TableInfo.Column> _columnsPrintParam = new HashMap<String, TableInfo.Column>(5);
                _columnsPrintParam.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrintParam.put("Module_ID", new TableInfo.Column("Module_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrintParam.put("Printer_Model", new TableInfo.Column("Printer_Model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrintParam.put("Paper_Type", new TableInfo.Column("Paper_Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPrintParam.put("Paper_Width", new TableInfo.Column("Paper_Width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrintParam = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrintParam = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrintParam = new TableInfo("PrintParam", _columnsPrintParam, _foreignKeysPrintParam, _indicesPrintParam);
                final TableInfo _existingPrintParam = TableInfo.read(_db, "PrintParam");
                if (!_infoPrintParam.equals(_existingPrintParam)) {
                    return new RoomOpenHelper.ValidationResult(false, "PrintParam(com.landarix.compat.database.table.PrintParam).\n"
                            + " Expected:\n" + _infoPrintParam + "\n"
                            + " Found:\n" + _existingPrintParam);
                }
                // Reached only when all eleven tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "22229ae2d1e926e9c446fab8e1bfa3c7", "e598127a563910c1a65978337c0a477d");
        // The platform helper receives only the context, the file name and RoomOpenHelper as its
        // callback, so every open, create and upgrade event goes through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory comes from the configuration, so the actual SQLite implementation is chosen
        // by whoever built that configuration.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No auto-migrations are declared, so any version change has to be handled by manually
     * supplied migrations or by destructive migration.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    /**
     * Returns an empty set because there are no auto-migrations needing spec classes.
     */
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Lists, for each DAO interface, the type converter classes it needs; every list is empty, so
     * Room finds nothing to check for these DAOs.
     */
    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each of the six DAO interfaces gets its own entry, all with an empty list.
        _typeConvertersMap.put(SubjectDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WrongBookDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RecordStickerDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WebIconDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HisLabelDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PrintParamDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }
}
