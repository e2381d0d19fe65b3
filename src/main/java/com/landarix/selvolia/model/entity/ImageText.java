/*
 * Carries the edit state of one image-and-text slot on a greeting card. For the image it holds the
 * source path, flips, rotation, filter, brightness and contrast, and for the text it holds the
 * string, size and typeface id. It is passed between components as a Parcelable. resetImage swaps
 * the picture and clears the image adjustments but keeps the text.
 */
package com.landarix.selvolia.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;

/**
 * 贺卡图文信息
 */
public class ImageText implements Parcelable {
    public String path;                         // 图片路径
    public boolean isFlipX;                     // 水平翻转
    public boolean isFlipY;                     // 垂直翻转
    /**
     * Annotated for 0 to 360. Nothing in this class clamps the value, so callers keep it in range.
     */
    public @FloatRange(from = 0, to = 360) float degree;   // 旋转角度
    public int filterId;                        // 滤镜 id
    public int brightness;                      // 亮度调整值
    public int contrast;                        // 对比度调整值

    public String text;                         // 文字
    public int textSize;                        // 文字大小
    public String typefaceId;                   // 字形

    public ImageText() {

    }


    public void readFromParcel(Parcel in) {
        this.path = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        this.isFlipX = in.readByte() != 0;
        this.isFlipY = in.readByte() != 0;
        this.degree = in.readFloat();
        this.filterId = in.readInt();
        this.brightness = in.readInt();
        this.contrast = in.readInt();
        this.text = in.readString();
        this.textSize = in.readInt();
        this.typefaceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces the image and sets flips to false and degree, filterId, brightness and contrast to
     * 0, so earlier edits do not carry over to the new picture. text, textSize and typefaceId are
     * left untouched.
     */
    public void resetImage(String path) {
        this.path = path;
        this.isFlipX = false;
        this.isFlipY = false;
        this.degree = 0;
        this.filterId = 0;

        this.brightness = 0;
        this.contrast = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order defines the parcel layout: path, two flag bytes, degree, three ints,
        // text, textSize, typefaceId.
        dest.writeString(this.path);
        dest.writeByte(this.isFlipX ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFlipY ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.degree);
        dest.writeInt(this.filterId);
        dest.writeInt(this.brightness);
        dest.writeInt(this.contrast);
        dest.writeString(this.text);
        dest.writeInt(this.textSize);
        dest.writeString(this.typefaceId);
    }

    public ImageText(Parcel in) {
        this.path = in.readString();
        this.isFlipX = in.readByte() != 0;
        this.isFlipY = in.readByte() != 0;
        this.degree = in.readFloat();
        this.filterId = in.readInt();
        this.brightness = in.readInt();
        this.contrast = in.readInt();
        this.text = in.readString();
        this.textSize = in.readInt();
        this.typefaceId = in.readString();
    }

    public static final Parcelable.Creator<ImageText> CREATOR = new Parcelable.Creator<ImageText>() {
        @Override
        public ImageText createFromParcel(Parcel source) {
            return new ImageText(source);
        }

        @Override
        public ImageText[] newArray(int size) {
            return new ImageText[size];
        }
    };
}
