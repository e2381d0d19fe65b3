/*
 * Gson fills id and name from emojiGroupId and emojiGroupName, and the Parcelable methods write a
 * group to a Parcel and rebuild it from one.
 */
package com.landarix.phomemo.api.responder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmojiGroup implements Parcelable {
    @SerializedName("emojiGroupId")
    public Long id;
    @SerializedName("emojiGroupName")
    public String name;

    public EmojiGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the boxed Long with its type, so a null id survives the trip, where
        // writeLong would fail unboxing null; readValue's result is cast back to Long, and the
        // fields are read in the order they were written.
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }

    protected EmojiGroup(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Creator<EmojiGroup> CREATOR = new Creator<EmojiGroup>() {
        @Override
        public EmojiGroup createFromParcel(Parcel source) {
            return new EmojiGroup(source);
        }

        @Override
        public EmojiGroup[] newArray(int size) {
            return new EmojiGroup[size];
        }
    };
}
