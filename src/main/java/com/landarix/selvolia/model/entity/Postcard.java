/*
 * Describes a postcard layout by a size mode plus thumbnail and full image drawable ids, and
 * passes it between components as a Parcelable. The mode is stored as its enum ordinal, with -1
 * marking null.
 */
package com.landarix.selvolia.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class Postcard implements Parcelable {
    public Mode mode;
    public @DrawableRes int thumbRid;
    public @DrawableRes int imageRid;

    public Postcard(Mode mode, int thumbRid, int imageRid) {
        this.mode = mode;
        this.thumbRid = thumbRid;
        this.imageRid = imageRid;
    }

    public void readFromParcel(Parcel in) {
        int tmpMode = in.readInt();
        // -1 restores null. Any other value indexes Mode.values(), so reordering or inserting
        // constants changes which mode a stored ordinal maps to; today 1 reads as BIG_IMAGE.
        this.mode = tmpMode == -1 ? null : Mode.values()[tmpMode];
        this.thumbRid = in.readInt();
        this.imageRid = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
        dest.writeInt(this.thumbRid);
        dest.writeInt(this.imageRid);
    }

    public Postcard(Parcel in) {
        int tmpMode = in.readInt();
        this.mode = tmpMode == -1 ? null : Mode.values()[tmpMode];
        this.thumbRid = in.readInt();
        this.imageRid = in.readInt();
    }

    public static final Parcelable.Creator<Postcard> CREATOR = new Parcelable.Creator<Postcard>() {
        @Override
        public Postcard createFromParcel(Parcel source) {
            return new Postcard(source);
        }

        @Override
        public Postcard[] newArray(int size) {
            return new Postcard[size];
        }
    };

    /**
     * These ordinals, 0 and 1, are the values written to parcels.
     */
    public enum Mode {
        SMALL_IMAGE,
        BIG_IMAGE,
    }
}
