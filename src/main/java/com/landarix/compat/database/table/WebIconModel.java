package com.landarix.compat.database.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import annotation.NonNull;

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
}
