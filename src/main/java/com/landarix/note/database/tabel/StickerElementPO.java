/*
 * Persists a StickerElement as a row of the StickerElement table, keyed to its NoteRecord through
 * record_id, with deletes cascading from the record.
 */
package com.landarix.note.database.tabel;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.note.model.entity.element.StickerElement;

import androidx.annotation.NonNull;

import note.model.BaseNoteElement;

@Entity(
        tableName = "StickerElement",
        indices = {@Index("record_id")},
        foreignKeys = {@ForeignKey(entity = NoteRecordPO.class,
                parentColumns = "id",
                childColumns = "record_id",
                onDelete = ForeignKey.CASCADE)}
)
public class StickerElementPO extends BaseNoteElement {
    @NonNull
    public String stickerUrl = "";
    public boolean isFlip;
    public int isVip;
    public String resourceId;

    public StickerElementPO() {
    }

    public StickerElementPO(StickerElement stickerElement) {
        super(stickerElement);
        // Assigned directly from the element, so the element's stickerUrl must be non-null to keep
        // this field's non-null contract.
        this.stickerUrl = stickerElement.stickerUrl;
        this.isFlip = stickerElement.isFlip;
        // The VIP flag is flattened to 1 or 0.
        this.isVip = stickerElement.isVip ? 1 : 0;
        this.resourceId = stickerElement.resourceId;
    }
}
