package com.landarix.label.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.AppContext;

import app.dao.BarcodeElementDao;
import app.dao.FrameInfoDao;
import app.dao.HistoryDao;
import app.dao.ImageElementDao;
import app.dao.StickerElementDao;
import app.dao.TextElementDao;

/**
 * The label box's history database: each history row with its frame and elements (rows removed with their
 * history). The accessors are the ones its generated LabelDatabase_Impl implements.
 */
public abstract class LabelDatabase extends RoomDatabase {
    /**
     * Opened on first use by getInstance.
     */
    public static LabelDatabase instance;

    public static synchronized LabelDatabase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(AppContext.context, LabelDatabase.class, "label.db").build();
        }
        return instance;
    }

    public abstract HistoryDao getHistoryDao();
    public abstract FrameInfoDao getFrameInfoDao();
    public abstract TextElementDao getTextElementDao();
    public abstract StickerElementDao getStickerElementDao();
    public abstract ImageElementDao getImageElementDao();
    public abstract BarcodeElementDao getBarcodeElementDao();
}
