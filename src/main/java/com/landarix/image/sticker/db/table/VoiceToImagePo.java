/*
 * Maps one row of the VoiceToImage Room table to public fields, with getters for reading them.
 */
package com.landarix.image.sticker.db.table;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One image made from a voice recording: its file, time, user and size type. */
@Entity(tableName = "VoiceToImage")
public class VoiceToImagePo {

    /**
     * The id is the primary key and cannot be null, so two rows with the same id cannot both be
     * stored.
     */
    @PrimaryKey
    @NonNull
    public String id = "";

    public String path;

    /**
     * A boxed Long, so this column may hold null.
     */
    public Long time;

    public String ua;

    /**
     * Stored in the user_id column, not in userId.
     */
    @ColumnInfo(name = "user_id")
    public String userId;

    public int type;

    public String getPath() {
        return path;
    }

    public Long getTime() {
        return time;
    }

    public String getUa() {
        return ua;
    }

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }
}
