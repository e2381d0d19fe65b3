package com.landarix.compat.database.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import androidx.annotation.NonNull;

@Entity
public class Record {
    public static final int TYPE_DEFAULT = 0x0000;
    public static final int TYPE_OTHER = 0x0001;

    @PrimaryKey
    public long id;

    @NonNull
    public String title = "";

    public int type;

    @NonNull
    public String detail = "";
    // Columns of the old database's table, as OldDatabase_Impl creates it and its DAO implementation reads it.
    public String previewPath;
    public String updateTime;
}
