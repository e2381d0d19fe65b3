/*
 * Room entity for an entry tied to a Subject through subjectId, which is indexed. The foreign key
 * sets no onDelete, so Room's default NO_ACTION applies instead of a cascade; only note is marked
 * non-null, and it starts empty.
 */
package com.landarix.compat.database.table;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import androidx.annotation.NonNull;

@Entity(
        foreignKeys = @ForeignKey(
                entity = Subject.class,
                parentColumns = "id",
                childColumns = "subjectId"
        ),
        indices = @Index("subjectId")
)
public class WrongBook {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public long subjectId;
    /** The columns the old database's table holds (OldDatabase_Impl, WrongBookDaoImpl). */
    public String name;
    public String createDate;
    public String imagePath;
    public String question;
    public String answer;
    @NonNull
    public String note = "";
}
