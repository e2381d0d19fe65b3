/*
 * Gives the whole process one Room database file, "ai_message.db", with AIMessagePo rows, reached
 * through getInstance and its DAO. The instance is built lazily under a lock on the class, and the
 * volatile field lets other threads see it once built.
 */
package com.landarix.image.ai.draw.db.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.aimessage.dao.AIMessageDao;
import app.core.AppContext;

import com.landarix.image.ai.draw.db.table.AIMessagePo;

/**
 * The AI drawing chat history (table AIMessage). Version 5 must match the Delegate version in
 * WelnoTiaDatabase_Impl.
 */
@Database(entities = {AIMessagePo.class}, version = 5, exportSchema = false)
public abstract class WelnoTiaDatabase extends RoomDatabase {

    public static volatile WelnoTiaDatabase instance;

    public static WelnoTiaDatabase getInstance() {
        if (instance == null) {
            synchronized (WelnoTiaDatabase.class) {
                if (instance == null) {
                    // When the stored version has no migration, Room drops and recreates the
                    // tables, losing the stored chat history.
                    instance = Room.databaseBuilder(AppContext.INSTANCE, WelnoTiaDatabase.class, "ai_message.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }

    public abstract AIMessageDao getAIMessageDao();
}
