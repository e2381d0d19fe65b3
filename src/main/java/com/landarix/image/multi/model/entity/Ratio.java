/*
 * Holds two integer weights, one for x and one for y, and passes them through a Parcel as two ints
 * in the order x then y.
 */
package com.landarix.image.multi.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Ratio implements Parcelable {

  public int weightX;

  public int weightY;

  @Override
  public int describeContents() {
    return 0;
  }

  public Ratio(int weightX, int weightY) {
    this.weightX = weightX;
    this.weightY = weightY;
  }

  public void readFromParcel(Parcel source) {
    this.weightX = source.readInt();
    this.weightY = source.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // weightX goes first, as readFromParcel and the Parcel constructor expect.
    dest.writeInt(this.weightX);
    dest.writeInt(this.weightY);
  }

  public Ratio(Parcel in) {
    this.weightX = in.readInt();
    this.weightY = in.readInt();
  }

  public static final Parcelable.Creator<Ratio> CREATOR = new Parcelable.Creator<Ratio>() {
    @Override
    public Ratio createFromParcel(Parcel source) {
      return new Ratio(source);
    }

    @Override
    public Ratio[] newArray(int size) {
      return new Ratio[size];
    }
  };
}
