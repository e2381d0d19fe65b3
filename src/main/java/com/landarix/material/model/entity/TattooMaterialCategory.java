/*
 * Represents a category with an id, a name and a nullable tab code that starts at -1. When
 * parceled, the tab code is always written as a plain int, passed through
 * NullFallback.firstNonNull with -1 as the fallback. readFromParcel and the Parcel constructor
 * read the same three values in order.
 */
package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

import app.image.NullFallback;

public class TattooMaterialCategory implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    /**
     * Starts at -1 when the no-argument constructor is used. Both read paths assign an unboxed
     * int, so after a round trip through a parcel the value is never null.
     */
    @Nullable
    public Integer tabCode = -1;

    public TattooMaterialCategory() {
    }

    /**
     * Repeats the Parcel constructor for an existing instance, so the two must keep the same order
     * as writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        this.id = dest.readString();
        this.name = dest.readString();
        this.tabCode = dest.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(NullFallback.firstNonNull(this.tabCode, -1).intValue());
    }

    public TattooMaterialCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.tabCode = in.readInt();
    }

    public static final Parcelable.Creator<TattooMaterialCategory> CREATOR = new Parcelable.Creator<TattooMaterialCategory>() {
        @Override
        public TattooMaterialCategory createFromParcel(Parcel source) {
            return new TattooMaterialCategory(source);
        }

        @Override
        public TattooMaterialCategory[] newArray(int size) {
            return new TattooMaterialCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
