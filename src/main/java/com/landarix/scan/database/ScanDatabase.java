/*
 * Provides one process-wide Room database over the Group and Record entities. It is opened lazily
 * from the application context and gives out one DAO per table.
 */
package com.landarix.scan.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.AppContext;
import app.scan.dao.GroupDao;
import app.scan.dao.RecordDao;

import com.landarix.scan.database.table.GroupPO;
import com.landarix.scan.database.table.RecordPO;

@Database(
        entities = {GroupPO.class, RecordPO.class},
        version = 1,
        exportSchema = false
)
public abstract class ScanDatabase extends RoomDatabase {

    public static volatile ScanDatabase instance;

    // Double-checked locking: the unlocked read skips the lock once the database exists, and the
    // second null test inside the lock stops two racing threads from each building a database.
    public static ScanDatabase getInstance() {
        if (instance == null) {
            synchronized (ScanDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppContext.context, ScanDatabase.class, "scan.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract GroupDao groupDao();

    public abstract RecordDao recordDao();

}
