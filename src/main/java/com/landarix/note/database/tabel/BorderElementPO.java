/*
 * Maps a BorderElement into a Room row of the BorderElement table, tied by record_id to a
 * NoteRecord row so that deleting the record cascades to its borders. The no-arg constructor lets
 * Room build instances when reading rows back.
 */
package com.landarix.note.database.tabel;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.note.model.entity.element.BorderElement;

import note.model.BaseNoteElement;

@Entity(
        tableName = "BorderElement",
        indices = {@Index("record_id")},
        foreignKeys = {@ForeignKey(entity = NoteRecordPO.class,
                parentColumns = "id",
                childColumns = "record_id",
                onDelete = ForeignKey.CASCADE)}
)
public class BorderElementPO extends BaseNoteElement {
    public String borderId;
    public String imageUrl;
    public String path;
    public int isVip;

    public BorderElementPO() {
    }

    public BorderElementPO(BorderElement borderElement) {
        super(borderElement);
        this.borderId = borderElement.borderId;
        this.imageUrl = borderElement.imageUrl;
        this.path = borderElement.path;
        // The boolean is stored as an int, so a VIP border is written as 1 and any other border as
        // 0.
        this.isVip = borderElement.isVip ? 1 : 0;
    }
}
