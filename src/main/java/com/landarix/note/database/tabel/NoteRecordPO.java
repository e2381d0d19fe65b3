/*
 * Holds the parent NoteRecord row that each element table here references by id, with non-null
 * defaults so that an instance built by Room never holds null for id, type or userId.
 */
package com.landarix.note.database.tabel;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.landarix.note.model.entity.NoteRecord;

import androidx.annotation.NonNull;

@Entity(tableName = "NoteRecord")
public class NoteRecordPO {
    @PrimaryKey
    @NonNull
    public String id = "";
    @NonNull
    public NoteRecord.Type type = NoteRecord.Type.DRAFT;
    @NonNull
    public String userId = "";
    public long updateTime;
    public int isVip;

    public NoteRecordPO() {
    }

    public NoteRecordPO(NoteRecord noteRecord) {
        this.id = noteRecord.id;
        this.type = noteRecord.type;
        this.updateTime = noteRecord.updateTime;
        this.isVip = noteRecord.isVip ? 1 : 0;
    }

    public NoteRecordPO(NoteRecord noteRecord, String userId) {
        this(noteRecord);
        // A null userId is stored as an empty string, which keeps the non-null column valid.
        this.userId = userId != null ? userId : "";
    }
}
