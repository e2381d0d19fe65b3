/*
 * Extends BaseHotMaterial with two nullable flags, delete and shelfStatus, that Gson maps from
 * JSON. Parceling is handed entirely to the base class. Neither flag is written, so both are null
 * on any instance rebuilt from a parcel.
 */
package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TattooHotMaterial extends BaseHotMaterial {
    @SerializedName("delete")
    @Nullable
    public Boolean delete;
    @SerializedName("shelfStatus")
    @Nullable
    public Boolean shelfStatus;

    public TattooHotMaterial() {
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public TattooHotMaterial(Parcel in) {
        super(in);
    }

    /**
     * Builds through this class's Parcel constructor, so objects come back from a parcel as
     * TattooHotMaterial rather than as the base type.
     */
    public static final Parcelable.Creator<TattooHotMaterial> CREATOR = new Parcelable.Creator<TattooHotMaterial>() {
        @Override
        public TattooHotMaterial createFromParcel(Parcel in) {
            return new TattooHotMaterial(in);
        }

        @Override
        public TattooHotMaterial[] newArray(int size) {
            return new TattooHotMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
