/*
 * Holds an item's horizontal and vertical flip flags and its rotation angle, and can be passed
 * through a Parcel. Flips are written as one byte each, then the angle as a float, and the
 * constructor reads them back in that same order. reset returns every field to its default.
 */
package com.landarix.image.common.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;

public class Rotate implements Parcelable {
    public boolean isFlipX;
    public boolean isFlipY;

    /**
     * FloatRange is only a lint hint; nothing here clamps the value to 0..360 at runtime.
     */
    @FloatRange(from = 0, to = 360)
    public float degree;

    public Rotate() {}

    /**
     * Restores the same state that the no-argument constructor leaves: no flips and a 0 angle.
     */
    public void reset() {
        isFlipX = false;
        isFlipY = false;
        degree = 0;
    }

    public Rotate(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel writes only 0 or 1.
        isFlipX = in.readByte() != 0;
        isFlipY = in.readByte() != 0;
        degree = in.readFloat();
    }

    public static final Creator<Rotate> CREATOR = new Creator<Rotate>() {
        @Override
        public Rotate createFromParcel(Parcel in) {
            return new Rotate(in);
        }

        @Override
        public Rotate[] newArray(int size) {
            return new Rotate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFlipX ? 1 : 0));
        dest.writeByte((byte) (isFlipY ? 1 : 0));
        dest.writeFloat(degree);
    }
}
