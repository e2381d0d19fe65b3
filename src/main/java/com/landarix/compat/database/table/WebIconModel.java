package com.landarix.compat.database.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import androidx.annotation.NonNull;

/**
 * The id is generated; name, url and localPath start empty rather than null.
 */
@Entity
public class WebIconModel {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @NonNull
    public String name = "";
    @NonNull
    public String url = "";
    @NonNull
    public String localPath = "";
    // Columns of the old database's table, as OldDatabase_Impl creates it and its DAO implementation reads it.
    public String imgUrl;
    public String message;
}
