package com.landarix.label.database;

import androidx.room.RoomDatabase;

import dao.LabelDao;
import dao.LabelGroupDao;
import dao.LabelItemDao;
import dao.LabelRelationDao;
import dao.LabelStatDao;
import dao.LabelSyncDao;

public abstract class LabelDatabase extends RoomDatabase {
    /**
     * This class never assigns it, so reads return null until something sets it.
     */
    public static LabelDatabase instance;

    public abstract LabelDao labelDao();
    public abstract LabelGroupDao labelGroupDao();
    public abstract LabelItemDao labelItemDao();
    public abstract LabelRelationDao labelRelationDao();
    public abstract LabelStatDao labelStatDao();
    public abstract LabelSyncDao labelSyncDao();
}
