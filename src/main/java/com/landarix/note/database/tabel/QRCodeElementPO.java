/*
 * Stores a QRCodeElement's content string in the QRCodeElement table, one row per element, linked
 * by record_id to its NoteRecord; the cascading foreign key removes the row when that record is
 * deleted.
 */
package com.landarix.note.database.tabel;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.note.model.entity.element.QRCodeElement;

import note.model.BaseNoteElement;

@Entity(
        tableName = "QRCodeElement",
        indices = {@Index("record_id")},
        foreignKeys = {@ForeignKey(entity = NoteRecordPO.class,
                parentColumns = "id",
                childColumns = "record_id",
                onDelete = ForeignKey.CASCADE)}
)
public class QRCodeElementPO extends BaseNoteElement {
    public String content;

    public QRCodeElementPO() {
    }

    public QRCodeElementPO(QRCodeElement qrCodeElement) {
        super(qrCodeElement);
        this.content = qrCodeElement.content;
    }
}
