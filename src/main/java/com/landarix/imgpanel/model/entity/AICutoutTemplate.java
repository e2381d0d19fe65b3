/*
 * Holds one cutout template that Gson reads from the JSON keys id, thumbnailUrl, width and height,
 * and passes it between Android components as a Parcelable. The parcel constructor, readFromParcel
 * and writeToParcel all use the same field order, so a new field must go in at the same position
 * in all three.
 */
package com.landarix.imgpanel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AICutoutTemplate implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public AICutoutTemplate() {
    }

    public AICutoutTemplate(Parcel in) {
        id = in.readString();
        thumbnailUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Refills an existing instance in place, where the constructor builds a new one; both read
     * string, string, int, int.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.thumbnailUrl = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
    }

    public static final Creator<AICutoutTemplate> CREATOR = new Creator<AICutoutTemplate>() {
        @Override
        public AICutoutTemplate createFromParcel(Parcel in) {
            return new AICutoutTemplate(in);
        }

        @Override
        public AICutoutTemplate[] newArray(int size) {
            return new AICutoutTemplate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumbnailUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
