/*
 * Gson reads the emojiId and emojiPic JSON keys into id and url, and the Parcelable methods let an
 * emoji be written to and read from a Parcel.
 */
package com.landarix.phomemo.api.responder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Emoji implements Parcelable {

    @SerializedName("emojiId")
    public String id;
    @SerializedName("emojiPic")
    public String url;

    public Emoji() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing id then url must match the read order in the Parcel constructor, or the two
        // fields come back swapped.
        dest.writeString(this.id);
        dest.writeString(this.url);
    }

    protected Emoji(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Emoji objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Emoji> CREATOR = new Parcelable.Creator<Emoji>() {
        @Override
        public Emoji createFromParcel(Parcel source) {
            return new Emoji(source);
        }

        @Override
        public Emoji[] newArray(int size) {
            return new Emoji[size];
        }
    };
}
