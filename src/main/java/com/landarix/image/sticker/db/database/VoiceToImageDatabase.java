/*
 * Gives the app one Room database, voice_to_image.db, which holds the VoiceToImage table and its
 * DAO.
 */
package com.landarix.image.sticker.db.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.AppContext;
import sticker.voice.db.VoiceToImageDao;

import com.landarix.image.sticker.db.table.VoiceToImagePo;

/**
 * Images made from voice recordings (table VoiceToImage). Version 2 must match the Delegate
 * version in VoiceToImageDatabase_Impl.
 */
@Database(entities = {VoiceToImagePo.class}, version = 2, exportSchema = false)
public abstract class VoiceToImageDatabase extends RoomDatabase {

    // The field is volatile so that, under the double-checked lock below, other threads see the
    // instance only once it is fully built.
    public static volatile VoiceToImageDatabase instance;

    public static VoiceToImageDatabase getInstance() {
        if (instance == null) {
            synchronized (VoiceToImageDatabase.class) {
                if (instance == null) {
                    // When the stored version differs and no migration is given, Room drops and
                    // recreates the tables, and the saved rows are lost.
                    instance = Room.databaseBuilder(AppContext.INSTANCE, VoiceToImageDatabase.class, "voice_to_image.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }

    public abstract VoiceToImageDao voiceToImageDao();
}
