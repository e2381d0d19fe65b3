/*
 * Maps one barcode element of a saved history to a row of the BarcodeElement table. The row is
 * tied to its HistoryPO parent through the history_id column. The second constructor copies type,
 * content, showText and textSize from a BarcodeElement and passes historyId and order up to
 * HistoryEntry. Because the foreign key cascades, deleting the parent history row deletes these
 * rows too.
 */
package com.landarix.label.database.table;

import chat.history.HistoryEntry;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.label.model.entity.element.BarcodeElement;

import androidx.annotation.NonNull;

@Entity(tableName = "BarcodeElement",
                 foreignKeys = @ForeignKey(entity = HistoryPO.class,
                                                parentColumns = "id",
                                                childColumns = "history_id",
                                                onDelete = ForeignKey.CASCADE),
                 indices = {@Index(value = "history_id")})
public class BarcodeElementPO extends HistoryEntry {

    /**
     * 条码类型
     */
    @NonNull
    public String type;

    /**
     * 内容
     */
    @NonNull
    public String content;

    /**
     * 是否显示文字
     */
    public boolean showText;

    /**
     * 文字字体大小
     */
    public int textSize;

    // Empty strings keep both @NonNull columns filled on an instance built this way; showText
    // stays false and textSize 0.
    public BarcodeElementPO() {
        type = "";
        content = "";
    }

    // e must not be null, or the first field read throws NullPointerException.
    public BarcodeElementPO(String historyId, int order, BarcodeElement e) {
        super(historyId, order);
        this.type = e.type;
        this.content = e.content;
        this.showText = e.showText;
        this.textSize = e.textSize;
    }
}
