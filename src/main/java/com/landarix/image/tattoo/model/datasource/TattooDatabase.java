/*
 * Gives the app one Room database file, tattoo.db, holding the tattoo records, reached through
 * getInstance and its DAO.
 */
package com.landarix.image.tattoo.model.datasource;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.AppContext;
import dao.TattooRecordDao;

import com.landarix.image.tattoo.model.datasource.table.TattooRecordPO;

/**
 * Tattoo edit records (table TattooRecord). Version 2 must match the Delegate version in
 * TattooDatabase_Impl.
 */
@Database(entities = {TattooRecordPO.class}, version = 2, exportSchema = false)
public abstract class TattooDatabase extends RoomDatabase {

    public static volatile TattooDatabase instance;

    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check keeps two threads from building two databases.
    public static TattooDatabase getInstance() {
        if (instance == null) {
            synchronized (TattooDatabase.class) {
                if (instance == null) {
                    // When no migration covers a version change, Room drops and recreates the
                    // tables, losing the stored records.
                    instance = Room.databaseBuilder(AppContext.INSTANCE, TattooDatabase.class, "tattoo.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }

    public abstract TattooRecordDao getTattooDao();
}
