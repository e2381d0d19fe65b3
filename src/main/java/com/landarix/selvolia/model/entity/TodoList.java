/*
 * Describes a to-do list template: a thumbnail, a frame and an icon drawable, plus a float
 * rectangle given by left, top, width and height. It is passed between components as a Parcelable
 * written as three ints followed by four floats in field order. The Parcel constructor and
 * readFromParcel read back in that same order.
 */
package com.landarix.selvolia.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class TodoList implements Parcelable {
    public @DrawableRes int thumbRid;
    public @DrawableRes int frameRid;
    public @DrawableRes int iconRid;
    /**
     * Position and size are floats here, unlike Bound's ints. Their unit is not set by this class.
     */
    public float left;
    public float top;
    public float width;
    public float height;

    public TodoList(int thumbRid, int frameRid, int iconRid, float left, float top, float width, float height) {
        this.thumbRid = thumbRid;
        this.frameRid = frameRid;
        this.iconRid = iconRid;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Overwrites every field of an existing instance from the parcel. It must read in
     * writeToParcel's order, or values land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        this.thumbRid = in.readInt();
        this.frameRid = in.readInt();
        this.iconRid = in.readInt();
        this.left = in.readFloat();
        this.top = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.thumbRid);
        dest.writeInt(this.frameRid);
        dest.writeInt(this.iconRid);
        dest.writeFloat(this.left);
        dest.writeFloat(this.top);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
    }

    public TodoList(Parcel in) {
        this.thumbRid = in.readInt();
        this.frameRid = in.readInt();
        this.iconRid = in.readInt();
        this.left = in.readFloat();
        this.top = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
    }

    public static final Parcelable.Creator<TodoList> CREATOR = new Parcelable.Creator<TodoList>() {
        @Override
        public TodoList createFromParcel(Parcel source) {
            return new TodoList(source);
        }

        @Override
        public TodoList[] newArray(int size) {
            return new TodoList[size];
        }
    };
}
