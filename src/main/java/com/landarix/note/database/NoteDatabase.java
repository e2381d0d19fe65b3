package com.landarix.note.database;

import app.ContextHolder;

import dao.DrawDao;
import dao.FolderDao;
import dao.ImageDao;
import dao.NoteDao;
import dao.SyncDao;
import dao.TipsHelper;

import i1.w_2;
import i1.y_2;

/**
 * Room-style database holding notes, folders, images, tags, sync and drawing data, reached through
 * the shared instance below.
 */
public abstract class NoteDatabase extends y_2 {

  public static NoteDatabase instance;

  /**
   * Builds the database on the first call from the shared application context, then keeps
   * returning that same object.
   */
  public static NoteDatabase getInstance() {
    if (instance == null) {
      synchronized (NoteDatabase.class) {
        if (instance == null) {
          y_2.a_2 builder = w_2.a(ContextHolder.context, NoteDatabase.class, "note.db");
          builder.c();
          builder.a(MIGRATION_1_2);
          // The cast holds because the builder was created for NoteDatabase.class.
          instance = (NoteDatabase) builder.b();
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
  public static final j1.b_2 MIGRATION_1_2 = new j1.b_2(1, 2) {
    @Override
    public final void a(n1.a_2 database) {
      // SQLite requires a default when adding a NOT NULL column, so existing rows read 0 here.
      database.k0("ALTER TABLE ImageElement ADD COLUMN isMaterial INTEGER NOT NULL DEFAULT 0");
    }
  };

}
