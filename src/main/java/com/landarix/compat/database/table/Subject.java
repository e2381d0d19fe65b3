package com.landarix.compat.database.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import androidx.annotation.NonNull;

/**
 * Referenced by WrongBook.subjectId; the id is generated on insert.
 */
@Entity
public class Subject {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @NonNull
    public String name = "";
}
