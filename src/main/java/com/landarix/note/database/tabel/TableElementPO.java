/*
 * Persists a TableElement grid to the TableElement table: its row and column counts, frame and
 * line styling, and the cell text. Each row is linked to its NoteRecord by record_id, with deletes
 * cascading from the record.
 */
package com.landarix.note.database.tabel;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.note.model.entity.element.TableElement;

import java.util.List;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import note.model.BaseNoteElement;

@Entity(
        tableName = "TableElement",
        indices = {@Index("record_id")},
        foreignKeys = {@ForeignKey(entity = NoteRecordPO.class,
                parentColumns = "id",
                childColumns = "record_id",
                onDelete = ForeignKey.CASCADE)}
)
public class TableElementPO extends BaseNoteElement {
    // Both counts are annotated to the range 1 to 8, but the constructor copies them without
    // checking, so the element must already keep to that range.
    @IntRange(from = 1, to = 8)
    public int rowCount;
    @IntRange(from = 1, to = 8)
    public int colCount;
    @NonNull
    public TableElement.FrameStyle borderStyle = TableElement.FrameStyle.NORMAL;
    public int borderColor;
    @NonNull
    public TableElement.FrameStyle lineStyle = TableElement.FrameStyle.NORMAL;
    public int lineColor;
    public List<List<String>> cellList;

    public TableElementPO(TableElement tableElement) {
        super(tableElement);
        this.rowCount = tableElement.rowCount;
        this.colCount = tableElement.colCount;
        this.borderStyle = tableElement.borderStyle;
        this.borderColor = tableElement.borderColor;
        this.lineStyle = tableElement.lineStyle;
        this.lineColor = tableElement.lineColor;
        // The same list object is shared with the element, so any later edits to the element's
        // cells are also visible through this object.
        this.cellList = tableElement.cellList;
    }

    public TableElementPO() {
    }
}
