/*
 * Parent row of a saved label history: the History table keeps one row per history id. Each row
 * holds the history's type, printer type, owning user and creation time, plus the label's page
 * settings (auto length, size, alignment, orientation, fold paper and spacing). The element and
 * frame tables point at this id with cascading foreign keys, so deleting a row here removes every
 * row that references it. The copying constructors merge a History and a Label into one row and
 * stamp the creation time.
 */
package com.landarix.label.database.table;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;

import androidx.annotation.NonNull;

@Entity(tableName = "History")
public class HistoryPO {

    // 历史id
    @NonNull
    @PrimaryKey
    public String id;

    // 历史记录类型
    @NonNull
    public History.Type type;

    // 打印机类型
    @NonNull
    public History.PrinterType printerType;

    // 所操作的用户id
    @NonNull
    public String userId;

    // 创建时间
    public long createTime;

    // 标签自适应长度
    public boolean isAuto;

    // 标签固定宽度
    public float width;

    // 标签固定长度
    public float length;

    // 画布横向对齐方式
    @NonNull
    public Label.Align align;

    // 标签方向
    @NonNull
    public Label.Orientation orientation;

    // 是否连续纸
    public boolean isFold;

    // 连续纸间距
    public Integer foldSpacing;

    public HistoryPO() {
        id = "";
        type = History.Type.SAVE;
        printerType = History.PrinterType.LABEL;
        userId = "";
        align = Label.Align.LEFT;
        orientation = Label.Orientation.HORIZONTAL;
    }

    /**
     * Ignored so Room does not pick it when reading rows. Every field except id keeps the
     * defaults set by the no-arg constructor.
     */
    @Ignore
    public HistoryPO(@NonNull String id) {
        this();
        this.id = id;
    }

    /**
     * Same as the three-argument form with an empty userId.
     */
    public HistoryPO(History history, Label label) {
        this(history, label, "");
    }

    public HistoryPO(History history, Label label, String userId) {
        this.id = history.id;
        this.type = history.type;
        this.printerType = history.printerType;
        // The time this object is built, in epoch milliseconds, not a value from history;
        // converting the same history twice gives two different times.
        this.createTime = System.currentTimeMillis();
        // A null userId becomes "" so the @NonNull column always gets a string.
        this.userId = userId == null ? "" : userId;
        this.isAuto = label.isAuto;
        this.width = label.width;
        this.length = label.length;
        this.align = label.align;
        this.orientation = label.orientation;
        this.isFold = label.isFold;
        // foldSpacing is an Integer field, so a null survives here and is stored as NULL.
        this.foldSpacing = label.foldSpacing;
    }
}
