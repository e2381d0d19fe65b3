/*
 * A single material: an id plus a content URL that Gson reads from "contentUrl". It is parceled as
 * two strings, id first and url second. The Parcel constructor and readFromParcel read them back
 * in that order, so the two sides must change together.
 */
package com.landarix.education.enlightenment.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 一个素材，得到的是素材的url
 */
public class Material implements Parcelable {
    public String id;

    @SerializedName("contentUrl")
    public String url;

    public Material() {
    }

    public Material(Parcel source) {
        id = source.readString();
        url = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces both fields from the parcel, in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        id = dest.readString();
        url = dest.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
    }

    /**
     * Used by Parcel and Intent extras, for example by SelvoLiaPrintActivity's material list, to
     * rebuild instances.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Material> CREATOR = new Parcelable.Creator<Material>() {

        @Override
        public Material createFromParcel(Parcel source) {
            return new Material(source);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }

    };
}
