/*
 * A single material with an id, a picture URL and a thumbnail URL, read from the JSON keys id,
 * materialPic and thumbnail. It is parceled as three strings in that order. readFromParcel refills
 * an existing instance using the same order as the Parcel constructor, so writeToParcel,
 * readFromParcel and the constructor must change together.
 */
package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Material implements Parcelable {
    @SerializedName("id")
    public String id;

    /**
     * The JSON key "materialPic" is stored in url, and "thumbnail" in thumbnailUrl.
     */
    @SerializedName("materialPic")
    public String url;

    @SerializedName("thumbnail")
    public String thumbnailUrl;

    public Material() {

    }

    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.url = source.readString();
        this.thumbnailUrl = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.thumbnailUrl);
    }

    public Material(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.thumbnailUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
