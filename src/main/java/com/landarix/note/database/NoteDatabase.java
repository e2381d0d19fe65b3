package com.landarix.note.database;

import app.ContextHolder;

import dao.DrawDao;
import dao.FolderDao;
import dao.ImageDao;
import dao.NoteDao;
import dao.SyncDao;
import dao.TipsHelper;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room-style database holding notes, folders, images, tags, sync and drawing data, reached through
 * the shared instance below.
 */
public abstract class NoteDatabase extends RoomDatabase {

  public static NoteDatabase instance;

  /**
   * Builds the database on the first call from the shared application context, then keeps
   * returning that same object.
   */
  public static NoteDatabase getInstance() {
    if (instance == null) {
      synchronized (NoteDatabase.class) {
        if (instance == null) {
          RoomDatabase.Builder builder = Room.databaseBuilder(ContextHolder.context, NoteDatabase.class, "note.db");
          builder.fallbackToDestructiveMigration();
          builder.addMigrations(MIGRATION_1_2);
          // The cast holds because the builder was created for NoteDatabase.class.
          instance = (NoteDatabase) builder.build();
        }
      }
    }
    return instance;
  }

  public abstract FolderDao getFolderDao();

  public abstract NoteDao getNoteDao();

  public abstract TipsHelper getTagDao();

  public abstract ImageDao getImageDao();

  public abstract SyncDao getSyncDao();

  public abstract DrawDao getDrawDao();

  // Schema version 1 -> 2: adds the isMaterial flag to ImageElement.
  public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
      // SQLite requires a default when adding a NOT NULL column, so existing rows read 0 here.
      database.execSQL("ALTER TABLE ImageElement ADD COLUMN isMaterial INTEGER NOT NULL DEFAULT 0");
    }
  };

}
