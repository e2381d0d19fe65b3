/*
 * Base model for one element placed on a note, holding its identity, position and size, rotation
 * and print fields, with shallow copying and Parcel serialization. The instance initializer runs
 * before every constructor body, including the Parcel one, so each object starts with a fresh id,
 * a current updateTime and actual centers of -1. writeToParcel, readFromParcel and the Parcel
 * constructor use one field order, and subclasses append their own fields after calling super, so
 * all three must change together. Only id, recordId, the four boxed geometry fields, degree,
 * updateTime and resourceId are written; the other fields are not parceled.
 */
package com.landarix.image.tattoo.note.model.entity.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.basiclib.util.IdGenerator;

import androidx.annotation.NonNull;
import androidx.annotation.FloatRange;

public abstract class LandaNiaElement implements Cloneable, Parcelable {
  public String id;

  public String recordId;

  /**
   * Boxed so they can be null; writeValue and readValue carry a null through a Parcel.
   * TattooImageElementView treats width and height as fractions of the note width.
   */
  public Float centerX;
  public Float centerY;
  public Float width;
  public Float height;
  /**
   * Not parceled, so an element rebuilt from a Parcel keeps the initializer's -1.
   */
  public int actualCenterX = -1;
  public int actualCenterY = -1;
  public float elementRectWidth;
  public float elementRectHeight;
  /**
   * Set by TattooImageElementView.applyOffset to width divided by height.
   */
  public Float ratio;

  /**
   * Applied directly as the view's rotation in TattooImageElementView.onSelectedChanged.
   */
  @FloatRange(from = 0, to = 360)
  public float degree;

  public int printWidthMM;

  public long updateTime;

  public boolean isVip;

  public String resourceId;

  {
    id = IdGenerator.newId();
    actualCenterX = -1;
    actualCenterY = -1;
    updateTime = System.currentTimeMillis();
  }

  public LandaNiaElement() {
  }

  /**
   * Object.clone is shallow, so the copy keeps the same id and shares referenced objects such as a
   * subclass's Image or Bitmap. The class implements Cloneable, so the null branch is not reached
   * through this class.
   */
  public LandaNiaElement copy() {
    try {
      return (LandaNiaElement) this.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  @NonNull
  public String toString() {

    return "LandaNiaElement{"
        + "id='"
        + id
        + '\''
        + ", recordId='"
        + recordId
        + '\''
        + ", centerX="
        + centerX
        + ", centerY="
        + centerY
        + ", width="
        + width
        + ", height="
        + height
        + ", actualCenterX="
        + actualCenterX
        + ", actualCenterY="
        + actualCenterY
        + ", elementRectWidth="
        + elementRectWidth
        + ", elementRectHeight="
        + elementRectHeight
        + ", ratio="
        + ratio
        + ", printWidthMM="
        + printWidthMM
        + ", degree="
        + degree
        + ", updateTime="
        + updateTime
        + ", isVip="
        + isVip
        + ", resourceId='"
        + resourceId
        + '\''
        + '}';
  }

  /**
   * Refills an existing instance in the writeToParcel order; fields absent from the Parcel keep
   * whatever values the object already has.
   */
  public void readFromParcel(Parcel source) {
    this.id = source.readString();
    this.recordId = source.readString();
    this.centerX = (Float) source.readValue(Float.class.getClassLoader());
    this.centerY = (Float) source.readValue(Float.class.getClassLoader());
    this.width = (Float) source.readValue(Float.class.getClassLoader());
    this.height = (Float) source.readValue(Float.class.getClassLoader());
    this.degree = source.readFloat();
    this.updateTime = source.readLong();
    this.resourceId = source.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.recordId);
    dest.writeValue(this.centerX);
    dest.writeValue(this.centerY);
    dest.writeValue(this.width);
    dest.writeValue(this.height);
    dest.writeFloat(this.degree);
    dest.writeLong(this.updateTime);
    dest.writeString(this.resourceId);
  }

  /**
   * The initializer has already assigned a new id and timestamp; these reads overwrite them with
   * the parceled values.
   */
  public LandaNiaElement(Parcel in) {
    this.id = in.readString();
    this.recordId = in.readString();
    this.centerX = (Float) in.readValue(Float.class.getClassLoader());
    this.centerY = (Float) in.readValue(Float.class.getClassLoader());
    this.width = (Float) in.readValue(Float.class.getClassLoader());
    this.height = (Float) in.readValue(Float.class.getClassLoader());
    this.degree = in.readFloat();
    this.updateTime = in.readLong();
    this.resourceId = in.readString();
  }
}
