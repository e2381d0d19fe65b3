/*
 * A Parcelable holder for one URL, which Gson fills from the JSON key photoUrl. writeToParcel
 * writes only that string, and both the Parcel constructor and readFromParcel read it back. The
 * no-argument constructor is one Gson can use to create instances.
 */
package com.landarix.help.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @className Manual
 * @packageName com.landarix.help.model.entity
 */
public class Manual implements Parcelable {

    @SerializedName("photoUrl")
    public String url;

    public Manual() {
    }

    public Manual(Parcel in) {
        url = in.readString();
    }

    public void readFromParcel(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android's Parcel looks up to rebuild Manual objects and arrays.
     */
    public static final Creator<Manual> CREATOR = new Creator<Manual>() {
        @Override
        public Manual createFromParcel(Parcel in) {
            return new Manual(in);
        }

        @Override
        public Manual[] newArray(int size) {
            return new Manual[size];
        }
    };
}
