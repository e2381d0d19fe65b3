/*
 * Describes a greeting card template as it arrives in JSON: its ids, thumbnail and editable
 * background URLs, and two Bound frames, one for the background image and one for the editable
 * area. It travels between screens as a Parcelable made of four strings followed by two nested
 * Bound parcels, and both readers and the writer keep that order.
 */
package com.landarix.selvolia.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 贺卡信息
 */
public class GreetingCard implements Parcelable {
    @SerializedName("templateId")
    public String id;
    @SerializedName("templateGroupId")
    public String groupId;
    @SerializedName("templateThumbPic")
    public String thumbUrl;
    @SerializedName("templateEditPic")
    public String bgUrl;
    @SerializedName("imageFrame")
    public Bound bgBound;
    @SerializedName("editFrame")
    public Bound editBound;

    public GreetingCard() {
    }

    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.groupId = in.readString();
        this.thumbUrl = in.readString();
        this.bgUrl = in.readString();
        // Bound's class loader is passed so the nested Bound CREATOR can be found. A null Bound
        // written by writeParcelable reads back as null.
        this.bgBound = in.readParcelable(Bound.class.getClassLoader());
        this.editBound = in.readParcelable(Bound.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.groupId);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.bgUrl);
        // The flags are forwarded so the nested Bounds are written under the same parcel context.
        dest.writeParcelable(this.bgBound, flags);
        dest.writeParcelable(this.editBound, flags);
    }

    public GreetingCard(Parcel in) {
        this.id = in.readString();
        this.groupId = in.readString();
        this.thumbUrl = in.readString();
        this.bgUrl = in.readString();
        this.bgBound = in.readParcelable(Bound.class.getClassLoader());
        this.editBound = in.readParcelable(Bound.class.getClassLoader());
    }

    public static final Parcelable.Creator<GreetingCard> CREATOR = new Parcelable.Creator<GreetingCard>() {
        @Override
        public GreetingCard createFromParcel(Parcel source) {
            return new GreetingCard(source);
        }

        @Override
        public GreetingCard[] newArray(int size) {
            return new GreetingCard[size];
        }
    };
}
