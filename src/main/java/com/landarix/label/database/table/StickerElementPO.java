/*
 * Persists a sticker element of a history in the StickerElement table as its image URL and
 * maxRatio. historyId and order are passed to HistoryEntry, and rows are cascaded away when the
 * parent HistoryPO row is deleted.
 */
package com.landarix.label.database.table;

import chat.history.HistoryEntry;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.label.model.entity.element.StickerElement;

@Entity(tableName = "StickerElement",
                 foreignKeys = @ForeignKey(entity = HistoryPO.class,
                                                parentColumns = "id",
                                                childColumns = "history_id",
                                                onDelete = ForeignKey.CASCADE),
                 indices = {@Index(value = "history_id")})
public class StickerElementPO extends HistoryEntry {

    // Not @NonNull, so the column accepts NULL; the no-arg constructor leaves it null and maxRatio
    // at 0.
    public String stickerImgUrl;

    public float maxRatio;

    public StickerElementPO() {}

    // Reads only stickerImgUrl and maxRatio from e, which must not be null.
    public StickerElementPO(String historyId, int order, StickerElement e) {
        super(historyId, order);
        this.stickerImgUrl = e.stickerImgUrl;
        this.maxRatio = e.maxRatio;
    }
}
