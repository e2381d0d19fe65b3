package com.landarix.label.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A label's frame: left, centre (stretched) and right images, the side images' width ratios and where the
 * content sits inside the frame (top and height as ratios of the label's height).
 */
public class FrameInfo implements Parcelable {
    public String leftImgUrl = "";
    public String centerImgUrl = "";
    public String rightImgUrl = "";
    public float leftImgRatio;
    public float rightImgRatio;
    public float contentTopRatio;
    public float contentHeightRatio;

    public FrameInfo() {
    }

    public FrameInfo(Parcel in) {
        leftImgUrl = in.readString();
        centerImgUrl = in.readString();
        rightImgUrl = in.readString();
        leftImgRatio = in.readFloat();
        rightImgRatio = in.readFloat();
        contentTopRatio = in.readFloat();
        contentHeightRatio = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leftImgUrl);
        dest.writeString(centerImgUrl);
        dest.writeString(rightImgUrl);
        dest.writeFloat(leftImgRatio);
        dest.writeFloat(rightImgRatio);
        dest.writeFloat(contentTopRatio);
        dest.writeFloat(contentHeightRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FrameInfo> CREATOR = new Creator<FrameInfo>() {
        @Override
        public FrameInfo createFromParcel(Parcel source) {
            return new FrameInfo(source);
        }

        @Override
        public FrameInfo[] newArray(int size) {
            return new FrameInfo[size];
        }
    };
}
