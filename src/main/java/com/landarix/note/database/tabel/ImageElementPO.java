/*
 * Turns an ImageElement into a row of the ImageElement table, indexed and foreign-keyed on
 * record_id so its rows are deleted along with their NoteRecord. The element constructor copies
 * the fields one by one, while the empty constructor lets Room create instances from query
 * results.
 */
package com.landarix.note.database.tabel;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.note.model.entity.element.ImageElement;

import note.model.BaseNoteElement;

@Entity(
        tableName = "ImageElement",
        indices = {@Index("record_id")},
        foreignKeys = {@ForeignKey(entity = NoteRecordPO.class,
                parentColumns = "id",
                childColumns = "record_id",
                onDelete = ForeignKey.CASCADE)}
)
public class ImageElementPO extends BaseNoteElement {
    public boolean isFlipX;
    public boolean isFlipY;
    public int filterId;
    public int brightness;
    public int contrast;
    public int isMaterial;
    public int isVip;
    public String resourceId;

    public ImageElementPO() {

    }

    public ImageElementPO(ImageElement imageElement) {
        super(imageElement);
        this.isFlipX = imageElement.isFlipX;
        this.isFlipY = imageElement.isFlipY;
        this.filterId = imageElement.filterId;
        this.brightness = imageElement.brightness;
        this.contrast = imageElement.contrast;
        // isMaterial is already an int on the element and is copied unchanged; isVip below
        // differs, turning true into 1 and false into 0.
        this.isMaterial = imageElement.isMaterial;
        this.isVip = imageElement.isVip ? 1 : 0;
        this.resourceId = imageElement.resourceId;
    }
}
