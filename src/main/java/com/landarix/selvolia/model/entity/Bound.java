/*
 * Holds the position and size of one image element on a greeting card. It is filled from JSON
 * under the frameX, frameY, frameWidth and frameHeight keys and passed between components as a
 * Parcelable. The parcel format is four ints in the order left, top, width, height.
 */
package com.landarix.selvolia.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 贺卡图片元素位置信息
 */
public class Bound implements Parcelable {
    @SerializedName("frameX")
    public int left;
    @SerializedName("frameY")
    public int top;
    @SerializedName("frameWidth")
    public int width;
    @SerializedName("frameHeight")
    public int height;

    public Bound() {
    }

    /**
     * Refills an existing instance. The reads must follow writeToParcel's order, or values land
     * silently in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Same read order as readFromParcel. A change to the layout has to be made in all three parcel
     * methods.
     */
    public Bound(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<Bound> CREATOR = new Parcelable.Creator<Bound>() {
        @Override
        public Bound createFromParcel(Parcel source) {
            return new Bound(source);
        }

        @Override
        public Bound[] newArray(int size) {
            return new Bound[size];
        }
    };
}
