/*
 * Keeps one Room database, file web.db, built on the first getInstance call; getWebsiteDao gives
 * access to its Website table.
 */
package com.landarix.web.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.AppContext;
import app.web.dao.WebsiteDao;

import com.landarix.web.database.table.WebsitePO;

@Database(entities = {WebsitePO.class}, version = 1, exportSchema = false)
/**
 * App数据库
 */
public abstract class WebDatabase extends RoomDatabase {

    public static volatile WebDatabase instance;

    public static WebDatabase getInstance() {
        // Checked twice: the volatile read skips the lock once the database is built, and the
        // inner test stops racing threads from each building an instance.
        if (instance == null) {
            synchronized (WebDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppContext.INSTANCE, WebDatabase.class, "web.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }

    public abstract WebsiteDao getWebsiteDao();
}
