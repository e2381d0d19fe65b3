package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import m.N_2;
import m.P_2;

/**
 * Hot material entry with nullable delete and shelfStatus flags from JSON.
 */
public class TattooHotMaterial extends BaseHotMaterial {
    @SerializedName("delete")
    @P_2
    public Boolean delete;
    @SerializedName("shelfStatus")
    @P_2
    public Boolean shelfStatus;

    public TattooHotMaterial() {
    }

    /**
     * Only the BaseHotMaterial state is written, so delete and shelfStatus are null after a parcel
     * round trip.
     */
    @Override
    public void writeToParcel(@N_2 Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public TattooHotMaterial(Parcel in) {
        super(in);
    }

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
