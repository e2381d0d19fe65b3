/*
 * Keeps one Room database, note.db, built lazily from the application context, and exposes its
 * data-access objects through abstract getters that Room implements. Callers reach every DAO
 * through getInstance, which builds the database once, registers the 1-to-2 migration and lets
 * Room rebuild the schema when no migration covers an upgrade.
 */
package com.landarix.note.database;

import app.core.AppContext;

import database.dao.BorderElementDao;
import database.dao.ImageElementDao;
import database.dao.NoteRecordDao;
import database.dao.QRCodeElementDao;
import database.dao.StickerElementDao;
import database.dao.TableElementDao;
import database.dao.TextElementDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room database note.db (schema 8): the note records and their six element tables, reached through
 * the shared instance below.
 */
public abstract class NoteDatabase extends RoomDatabase {

  public static volatile NoteDatabase instance;

  /**
   * The outer null check skips the lock once the database exists, and the inner one stops a thread
   * that waited on the lock from building a second database.
   */
  public static NoteDatabase getInstance() {
    if (instance == null) {
      synchronized (NoteDatabase.class) {
        if (instance == null) {
          RoomDatabase.Builder builder = Room.databaseBuilder(AppContext.appContext, NoteDatabase.class, "note.db");
          // Any version jump without a registered migration drops and recreates the tables, so
          // stored notes are lost.
          builder.fallbackToDestructiveMigration();
          builder.addMigrations(MIGRATION_1_2);
          instance = (NoteDatabase) builder.build();
        }
      }
    }
    return instance;
  }

  public abstract BorderElementDao borderElementDao();

  public abstract NoteRecordDao noteRecordDao();

  public abstract TextElementDao textElementDao();

  public abstract ImageElementDao imageElementDao();

  public abstract StickerElementDao stickerElementDao();

  public abstract TableElementDao tableElementDao();

  public abstract QRCodeElementDao qrCodeElementDao();

  // Schema version 1 -> 2: adds the isMaterial flag to ImageElement.
  public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
      // DEFAULT 0 lets rows already present satisfy NOT NULL, so images saved before the upgrade
      // read as not material.
      database.execSQL("ALTER TABLE ImageElement ADD COLUMN isMaterial INTEGER NOT NULL DEFAULT 0");
    }
  };

}
