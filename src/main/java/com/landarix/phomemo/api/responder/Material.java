/*
 * Gson maps the materialPic key to url, while id is read from a key of the same name; the
 * Parcelable methods let a material be carried inside a Parcel.
 */
package com.landarix.phomemo.api.responder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Material implements Parcelable {

    public String id;
    @SerializedName("materialPic")
    public String url;

    public Material() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing id then url must match the read order in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.url);
    }

    protected Material(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild Material objects and arrays from a Parcel.
     */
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
