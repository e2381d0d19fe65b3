/*
 * Stores the frame of a history as one row of the FrameInfo table: three image URLs plus four
 * ratios for the side image widths and the content area. Unlike the element tables, it has its own
 * primary key and maps historyId onto the history_id column itself. A cascading foreign key to
 * HistoryPO removes the frame row when its history is removed.
 */
package com.landarix.label.database.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.landarix.basiclib.util.IdGenerator;
import com.landarix.label.model.entity.FrameInfo;

import androidx.annotation.NonNull;

@Entity(tableName = "FrameInfo",
                 foreignKeys = @ForeignKey(entity = HistoryPO.class,
                                                parentColumns = "id",
                                                childColumns = "history_id",
                                                onDelete = ForeignKey.CASCADE),
                 indices = {@Index(value = "history_id")})
public class FrameInfoPO {

    // A String key, so it must hold a value before insert; the no-arg constructor leaves it empty
    // and the copying constructor generates one.
    @PrimaryKey
    @NonNull
    public String id;

    // Not @NonNull, so a null is stored as NULL; SQLite skips the foreign key check for a NULL
    // child value, so such a row has no parent history.
    @ColumnInfo(name = "history_id")
    public String historyId;

    @NonNull
    public String leftImgUrl;

    @NonNull
    public String centerImgUrl;

    @NonNull
    public String rightImgUrl;

    /**
     * 左侧图片宽度比例
     */
    public float leftImgRatio;

    /**
     * 右侧图片宽度比例
     */
    public float rightImgRatio;

    /**
     * 内容区域顶部位置比例
     */
    public float contentTopRatio;

    /**
     * 内容区域高度比例
     */
    public float contentHeightRatio;

    // Empty strings satisfy the @NonNull URL columns; all four ratios start at 0.
    public FrameInfoPO() {
        id = "";
        leftImgUrl = "";
        centerImgUrl = "";
        rightImgUrl = "";
    }

    public FrameInfoPO(String historyId, FrameInfo frameInfo) {
        // The key is asked of IdGenerator on every call rather than taken from frameInfo, so the
        // frame itself carries no row identity.
        this.id = IdGenerator.generate();
        this.historyId = historyId;
        this.leftImgUrl = frameInfo.leftImgUrl;
        this.centerImgUrl = frameInfo.centerImgUrl;
        this.rightImgUrl = frameInfo.rightImgUrl;
        this.leftImgRatio = frameInfo.leftImgRatio;
        this.rightImgRatio = frameInfo.rightImgRatio;
        this.contentTopRatio = frameInfo.contentTopRatio;
        this.contentHeightRatio = frameInfo.contentHeightRatio;
    }
}
