/*
 * Stores a TextElement as a row of the TextElement table, covering its text, typeface, size, style
 * flags, alignment and spacing. Each row is linked by record_id to a NoteRecord, and deleting that
 * record cascades to the row.
 */
package com.landarix.note.database.tabel;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.note.model.entity.element.TextElement;

import androidx.annotation.NonNull;

import note.model.BaseNoteElement;

@Entity(
        tableName = "TextElement",
        indices = {@Index("record_id")},
        foreignKeys = {@ForeignKey(entity = NoteRecordPO.class,
                parentColumns = "id",
                childColumns = "record_id",
                onDelete = ForeignKey.CASCADE)}
)
public class TextElementPO extends BaseNoteElement {
    public String text;
    public int bubbleId;
    public String typefaceId;
    public int textSize;
    public boolean isBold;
    public boolean isUnderline;
    public boolean isItalic;
    @NonNull
    public TextElement.Align align = TextElement.Align.LEFT;
    public float lineSpacing;
    // Seeded from the same lineSpacing value as the field above, so both start equal; for example,
    // a spacing of 1.5 gives 1.5 in each.
    public float lineSpacingCopy;
    public int isVip;
    public String resourceId;
    // Kept as a string that defaults to "false" and is copied as-is from the element.
    public String isContentChanged = "false";

    public TextElementPO() {
    }

    public TextElementPO(TextElement textElement) {
        super(textElement);
        this.text = textElement.text;
        this.bubbleId = textElement.bubbleId;
        this.typefaceId = textElement.typefaceId;
        this.textSize = textElement.textSize;
        this.isBold = textElement.isBold;
        this.isUnderline = textElement.isUnderline;
        this.isItalic = textElement.isItalic;
        this.align = textElement.align;
        this.lineSpacing = textElement.lineSpacing;
        this.lineSpacingCopy = textElement.lineSpacing;
        // true is stored as 1 and false as 0.
        this.isVip = textElement.isVip ? 1 : 0;
        this.resourceId = textElement.resourceId;
        this.isContentChanged = textElement.isContentChanged;
    }
}
