/*
 * Adapts an old Record into a NoteRecord. Type 0 becomes DRAFT and any other value becomes
 * HISTORY, and the numeric id serves as both the string id and updateTime.
 */
package com.landarix.note.compat;

import com.landarix.compat.database.table.Record;
import com.landarix.note.model.entity.NoteRecord;

public class CompatNoteRecord extends NoteRecord {

    public CompatNoteRecord(Record oldRecord) {
        super(oldRecord.type == 0 ? NoteRecord.Type.DRAFT : NoteRecord.Type.HISTORY);
        id = String.valueOf(oldRecord.id);
        updateTime = oldRecord.id;
    }

    /**
     * Returns a plain NoteRecord carrying only type, id and updateTime.
     */
    public NoteRecord copy() {
        NoteRecord r = new NoteRecord(type);
        r.id = this.id;
        r.updateTime = this.updateTime;
        return r;
    }
}
