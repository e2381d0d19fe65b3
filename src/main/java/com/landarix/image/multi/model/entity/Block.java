/*
 * Marks one cell of a split layout by the four lines that bound it. It is copied through clone and
 * through a Parcel, which must write and read the four ints in one order.
 */
package com.landarix.image.multi.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Block implements Cloneable, Parcelable {

  /** Indices of the bounding lines in the layout's line list, -1 for the outer border. */
  public int leftIndex = -1;
  public int topIndex = -1;
  public int rightIndex = -1;
  public int bottomIndex = -1;

  public Block() {}

  @Override
  @NonNull
  public Object clone() throws CloneNotSupportedException {
    // A shallow copy is a full copy here because every field is a primitive int.
    return super.clone();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void readFromParcel(Parcel source) {
    this.leftIndex = source.readInt();
    this.topIndex = source.readInt();
    this.rightIndex = source.readInt();
    this.bottomIndex = source.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order left, top, right, bottom must match readFromParcel and the Parcel constructor, or
    // indices swap sides on restore.
    dest.writeInt(this.leftIndex);
    dest.writeInt(this.topIndex);
    dest.writeInt(this.rightIndex);
    dest.writeInt(this.bottomIndex);
  }

  public Block(Parcel in) {
    this.leftIndex = in.readInt();
    this.topIndex = in.readInt();
    this.rightIndex = in.readInt();
    this.bottomIndex = in.readInt();
  }

  public static final Parcelable.Creator<Block> CREATOR = new Parcelable.Creator<Block>() {
    @Override
    public Block createFromParcel(Parcel source) {
      return new Block(source);
    }

    @Override
    public Block[] newArray(int size) {
      return new Block[size];
    }
  };
}
