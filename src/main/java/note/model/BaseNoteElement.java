/*
 * Base for Room note element entities. Holds the key, owning record, geometry, rotation, lock flag
 * and update time. One constructor copies all of these from a NoteElement; the other leaves
 * defaults for creation without a source.
 */
package note.model;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.landarix.note.model.entity.element.NoteElement;

import androidx.annotation.NonNull;
import androidx.annotation.FloatRange;

/**
 * 各元素实体类的基类
 */
public abstract class BaseNoteElement {

    /**
     * Initialized here so the non-null key column has a value even before one is copied in.
     */
    @PrimaryKey
    public @NonNull String elementId = "";

    /** 记录 id */
    public String recordId;

    /**
     * 中心点坐标
     */
    public Float centerX;
    /**
     * Boxed Float, so a position or size can be null, unlike the primitive degree.
     */
    public Float centerY;

    /**
     * 元素宽度
     */
    public Float width;
    /**
     * 元素高度
     */
    public Float height;

    /** 旋转角度 */
    public @FloatRange(from=0.0, to=360.0) float degree;

    /** 实际中心点 x 坐标 */
    public int actualCenterX = 0;

    /** 实际中心点 y 坐标 */
    public int actualCenterY = 0;

    /** 更新时间 */
    @ColumnInfo(name = "update_time")
    public long updateTime;

    /**
     * 是否锁定元素
     */
    public boolean locked = false;

    /**
     * Copies each field one to one, including the boxed values as given. noteElement must not be
     * null.
     */
    public BaseNoteElement(NoteElement noteElement) {
        this.elementId = noteElement.id;
        this.recordId = noteElement.recordId;
        this.centerX = noteElement.centerX;
        this.centerY = noteElement.centerY;
        this.width = noteElement.width;
        this.height = noteElement.height;
        this.degree = noteElement.degree;
        this.updateTime = noteElement.updateTime;
        this.actualCenterX = noteElement.actualCenterX;
        this.actualCenterY = noteElement.actualCenterY;
        this.locked = noteElement.locked;
    }

    /**
     * Leaves coordinates and sizes null, actual centers at 0 and locked false.
     */
    public BaseNoteElement() {

    }

}
