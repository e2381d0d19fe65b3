/*
 * Holds a sticker image on a label: its image URL, the current scale ratio and the maximum ratio,
 * plus a bitmap supplied at runtime. Only the URL and the two ratios cross a Parcel, and they are
 * written and read in the same order.
 */
package com.landarix.label.model.entity.element;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.label.database.table.StickerElementPO;

public class StickerElement extends LabelElement implements Parcelable {

    /**
     * Scale range for ratio, from 0.5 to 1; both ratio fields default to the upper bound.
     */
    public static final float MIN_RATIO = .5f;
    public static final float MAX_RATIO = 1;

    public String stickerImgUrl;
    public float ratio = MAX_RATIO;

    // 从模板继承的属性
    public float maxRatio = MAX_RATIO;
    
    // 运行时传入
    public transient Bitmap stickerBitmap;

    /**
     * ratio is not copied from the row, so it keeps its default of 1 while maxRatio takes the
     * row's value.
     */
    public StickerElement(StickerElementPO po) {
        stickerImgUrl = po.stickerImgUrl;
        maxRatio = po.maxRatio;
    }

    public void readFromParcel(Parcel in) {
        stickerImgUrl = in.readString();
        ratio = in.readFloat();
        maxRatio = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // stickerBitmap is never written, so a copy rebuilt from the Parcel has it null until a
        // caller sets it again.
        dest.writeString(stickerImgUrl);
        dest.writeFloat(ratio);
        dest.writeFloat(maxRatio);
    }

    public StickerElement() {
    }

    public StickerElement(Parcel in) {
        stickerImgUrl = in.readString();
        ratio = in.readFloat();
        maxRatio = in.readFloat();
    }

    public static final Parcelable.Creator<StickerElement> CREATOR = new Parcelable.Creator<StickerElement>() {
        @Override
        public StickerElement createFromParcel(Parcel source) {
            return new StickerElement(source);
        }

        @Override
        public StickerElement[] newArray(int size) {
            return new StickerElement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
