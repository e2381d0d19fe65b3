/*
 * Keeps one row of the ImageElement table per image element of a history, holding only the image
 * path. historyId and order go to HistoryEntry, and the cascading foreign key to HistoryPO drops
 * these rows along with their history.
 */
package com.landarix.label.database.table;

import chat.history.HistoryEntry;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import androidx.annotation.NonNull;

@Entity(tableName = "ImageElement",
                 foreignKeys = @ForeignKey(entity = HistoryPO.class,
                                                parentColumns = "id",
                                                childColumns = "history_id",
                                                onDelete = ForeignKey.CASCADE),
                 indices = {@Index(value = "history_id")})
public class ImageElementPO extends HistoryEntry {

    @NonNull
    public String path;

    // An empty path keeps the @NonNull column filled on an instance built this way.
    public ImageElementPO() {
        path = "";
    }

    public ImageElementPO(String historyId, int order, @NonNull String path) {
        super(historyId, order);
        this.path = path;
    }
}
