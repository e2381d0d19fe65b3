/*
 * Abstract base for every element placed on a note, holding its identity, owning note id,
 * position, size, rotation, update time, actual centre, lock state and VIP flag. Subclasses call
 * one of the three constructors and then add their own fields. The Parcel constructor and
 * readFromParcel read the base fields in exactly the order writeToParcel writes them, so subclass
 * data always follows in the same stream. Each subclass parcels the VIP flag itself.
 */
package com.landarix.note.model.entity.element;

import note.model.BaseNoteElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.basiclib.util.IdGenerator;

import androidx.annotation.FloatRange;

public abstract class NoteElement implements Cloneable, Parcelable {

    /**
     * 元素ID
     */
    public String id;

    /**
     * 元素所属笔记ID
     */
    public String recordId;

    /**
     * 元素中心X坐标
     */
    public Float centerX;

    /**
     * 元素中心Y坐标
     */
    public Float centerY;

    /**
     * 元素宽
     */
    public Float width;

    public @FloatRange(from = 0f, to = 360f) float degree;       // 元素旋转角度
    public Float height;        // 元素高

    /**
     * 更新时间，时间戳。
     */
    public long updateTime;

    /**
     * 元素实际中心X坐标。
     */
    public int actualCenterX;

    /**
     * 元素实际中心Y坐标。
     */
    public int actualCenterY;

    /**
     * 是否锁定元素
     */
    public boolean locked;

    /**
     * 是否是会员素材
     */
    public boolean isVip;

    /**
     * A new element gets a generated id, the current time, and -1 for both actual-centre
     * coordinates; the row and Parcel constructors copy these values instead.
     */
    public NoteElement() {
        this.id = IdGenerator.generate();
        this.updateTime = System.currentTimeMillis();
        this.actualCenterX = -1;
        this.actualCenterY = -1;
        this.locked = false;
    }

    /**
     * Returns a field-by-field clone from Object.clone, so lists, bitmaps and other referenced
     * objects are shared with the original. If cloning throws, the stack trace is printed and null
     * is returned.
     */
    public NoteElement copy() {
        NoteElement copy = null;
        try {
            copy = (NoteElement) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.recordId = source.readString();
        this.centerX = (Float) source.readValue(Float.class.getClassLoader());
        this.centerY = (Float) source.readValue(Float.class.getClassLoader());
        this.width = (Float) source.readValue(Float.class.getClassLoader());
        this.height = (Float) source.readValue(Float.class.getClassLoader());
        this.degree = source.readFloat();
        this.updateTime = source.readLong();
        this.actualCenterX = source.readInt();
        this.actualCenterY = source.readInt();
        this.locked = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.recordId);
        // Boxed Float fields go through writeValue so that a null position or size survives the
        // round trip, unlike the primitive degree written next.
        dest.writeValue(this.centerX);
        dest.writeValue(this.centerY);
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeFloat(this.degree);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.actualCenterX);
        dest.writeInt(this.actualCenterY);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
    }

    /**
     * Copies the shared columns from a database row, and the row's elementId becomes this
     * element's id.
     */
    public NoteElement(BaseNoteElement po) {
        this.id = po.elementId;
        this.recordId = po.recordId;
        this.centerX = po.centerX;
        this.centerY = po.centerY;
        this.width = po.width;
        this.height = po.height;
        this.degree = po.degree;
        this.actualCenterX = po.actualCenterX;
        this.actualCenterY = po.actualCenterY;
        this.updateTime = po.updateTime;
        this.locked = po.locked;
    }

    public NoteElement(Parcel in) {
        this.id = in.readString();
        this.recordId = in.readString();
        this.centerX = (Float) in.readValue(Float.class.getClassLoader());
        this.centerY = (Float) in.readValue(Float.class.getClassLoader());
        this.width = (Float) in.readValue(Float.class.getClassLoader());
        this.height = (Float) in.readValue(Float.class.getClassLoader());
        this.degree = in.readFloat();
        this.updateTime = in.readLong();
        this.actualCenterX = in.readInt();
        this.actualCenterY = in.readInt();
        this.locked = in.readByte() != 0;
    }
}
