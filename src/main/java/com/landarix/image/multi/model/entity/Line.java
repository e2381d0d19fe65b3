/*
 * Describes one split line of a layout: its orientation, its position as a fraction, and the
 * indices of the lines it starts and ends on. It is copied through clone or a Parcel, which write
 * and read the fields in one fixed order.
 */
package com.landarix.image.multi.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.NonNull;

public class Line implements Cloneable, Parcelable {

  public static final int HORIZONTAL = 0;

  public static final int VERTICAL = 1;

  /**
   * This annotation carries no list of allowed values and is dropped after compiling, so it serves
   * only as a marker on orientation parameters.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Orientation {}

  @Orientation
  public int orientation;

  /**
   * For a horizontal line this is its y position and for a vertical line its x position, each from
   * 0 to 1, as Layout reads it.
   */
  public float percent;

  /** Indices of the lines this line starts and ends on, -1 for the outer border. */
  public int startIndex = -1;
  public int endIndex = -1;

  public Line(@Orientation int orientation, float percent) {
    this.orientation = orientation;
    this.percent = percent;
  }

  @Override
  @NonNull
  public Object clone() throws CloneNotSupportedException {
    // A shallow copy is complete since every field is a primitive.
    return super.clone();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void readFromParcel(Parcel source) {
    this.orientation = source.readInt();
    this.startIndex = source.readInt();
    this.endIndex = source.readInt();
    this.percent = source.readFloat();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order orientation, startIndex, endIndex, percent must match readFromParcel and the
    // Parcel constructor.
    dest.writeInt(this.orientation);
    dest.writeInt(this.startIndex);
    dest.writeInt(this.endIndex);
    dest.writeFloat(this.percent);
  }

  public Line(Parcel in) {
    this.orientation = in.readInt();
    this.startIndex = in.readInt();
    this.endIndex = in.readInt();
    this.percent = in.readFloat();
  }

  public static final Parcelable.Creator<Line> CREATOR = new Parcelable.Creator<Line>() {
    @Override
    public Line createFromParcel(Parcel source) {
      return new Line(source);
    }

    @Override
    public Line[] newArray(int size) {
      return new Line[size];
    }
  };
}
