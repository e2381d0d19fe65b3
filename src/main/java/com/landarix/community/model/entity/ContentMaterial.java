/*
 * Holds one printable material's id, image URL and pixel size. Gson fills it from JSON using the
 * server's field names for the URL, width and height, and it travels between screens as a
 * Parcelable.
 */
package com.landarix.community.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 灵感社区内容中可打印的素材; passed to the pick and print screens in an intent.
 */
public class ContentMaterial implements Parcelable {

    public String id;

    @SerializedName("contentUrl")
    public String url;

    @SerializedName("imgWidth")
    public int width;

    @SerializedName("imgHeight")
    public int height;

    public ContentMaterial() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other mixes up the values.
     */
    protected ContentMaterial(Parcel in) {
        id = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContentMaterial> CREATOR = new Creator<ContentMaterial>() {
        @Override
        public ContentMaterial createFromParcel(Parcel in) {
            return new ContentMaterial(in);
        }

        @Override
        public ContentMaterial[] newArray(int size) {
            return new ContentMaterial[size];
        }
    };
}
