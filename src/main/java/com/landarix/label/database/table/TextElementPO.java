/*
 * Persists a text element of a history in the TextElement table. It stores the text, the maximum
 * size, letter and line spacing, the bold, underline and italic flags, and the typeface id. The
 * copying constructor takes each of these from a TextElement and hands historyId and order to
 * HistoryEntry. The foreign key on history_id cascades deletes from HistoryPO, and the index on
 * that column serves lookups by history.
 */
package com.landarix.label.database.table;

import chat.history.HistoryEntry;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.label.model.entity.element.TextElement;

@Entity(tableName = "TextElement",
                 foreignKeys = @ForeignKey(entity = HistoryPO.class,
                                                parentColumns = "id",
                                                childColumns = "history_id",
                                                onDelete = ForeignKey.CASCADE),
                 indices = {@Index(value = "history_id")})
public class TextElementPO extends HistoryEntry {

    /**
     * 文本内容
     */
    public String text;

    /**
     * 最大字号
     */
    public int maxTextSize;

    /**
     * 字间距
     */
    public int letterSpace;

    /**
     * 行间距
     */
    public int lineSpace;

    /**
     * 是否加粗
     */
    public boolean isBold;

    /**
     * 是否下划线
     */
    public boolean isUnderLine;

    /**
     * 是否斜体
     */
    public boolean isItalic;
    /**
     * 字体 Id
     */
    public String typefaceId;

    // Leaves text and typefaceId null, the numbers 0 and the flags false; neither String is
    // @NonNull, so NULL columns are allowed.
    public TextElementPO() {
    }

    // e must not be null, or the first field read throws NullPointerException.
    public TextElementPO(String historyId, int order, TextElement e) {
        super(historyId, order);
        this.text = e.text;
        this.maxTextSize = e.maxTextSize;
        this.letterSpace = e.letterSpace;
        this.lineSpace = e.lineSpace;
        this.isBold = e.isBold;
        this.isUnderLine = e.isUnderLine;
        this.isItalic = e.isItalic;
        this.typefaceId = e.typefaceId;
    }
}
