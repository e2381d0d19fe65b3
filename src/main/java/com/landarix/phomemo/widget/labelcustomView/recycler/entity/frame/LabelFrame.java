/*
 * Describes one label frame: an id and name, URLs for a thumbnail and for header, fill and footer
 * images, and ratio info that places content inside the frame. The decoded images sit in transient
 * fields, so neither Java serialization nor Gson carries them. After either round trip they are
 * null and must be loaded again from the URLs. Parcelable writes the six strings and then the
 * ratio info in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:   标签边框以及对应的下载地址
 */
public class LabelFrame implements Serializable, Parcelable {

    /**
     * Gson accepts either key for id and for name, so JSON in both shapes maps onto the same
     * fields.
     */
    @SerializedName(value = "id", alternate = "labelFrameId")
    private String id;
    @SerializedName(value = "name", alternate = "labelFrameName")
    private String name;
    private String thumbUrl;
    /**
     * The thumbnail, header and footer images are Drawables despite the Bitmap names; only the
     * fill image is a Bitmap.
     */
    private transient Drawable thumbDrawable;
    private String headerImgUrl;
    private transient Drawable headerBitmap;
    private String fillImgUrl;
    private transient Bitmap fillBitmap;
    private String footerImgUrl;
    private transient Drawable footerBitmap;

    /**
     * Read from either "labelLocationRatioInfo" or "scale".
     */
    @SerializedName(value = "labelLocationRatioInfo", alternate = "scale")
    private LabelLocationRatioInfo labelLocationRatioInfo;

    /**
     * Sets only the id; every other field stays null.
     */
    public LabelFrame(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    public Drawable getHeaderBitmap() {
        return headerBitmap;
    }

    public void setHeaderBitmap(Drawable headerBitmap) {
        this.headerBitmap = headerBitmap;
    }

    public String getFillImgUrl() {
        return fillImgUrl;
    }

    public void setFillImgUrl(String fillImgUrl) {
        this.fillImgUrl = fillImgUrl;
    }

    public Bitmap getFillBitmap() {
        return fillBitmap;
    }

    public void setFillBitmap(Bitmap fillBitmap) {
        this.fillBitmap = fillBitmap;
    }

    public String getFooterImgUrl() {
        return footerImgUrl;
    }

    public void setFooterImgUrl(String footerImgUrl) {
        this.footerImgUrl = footerImgUrl;
    }

    public Drawable getFooterBitmap() {
        return footerBitmap;
    }

    public void setFooterBitmap(Drawable footerBitmap) {
        this.footerBitmap = footerBitmap;
    }

    public LabelLocationRatioInfo getLabelLocationRatioInfo() {
        return labelLocationRatioInfo;
    }

    public void setLabelLocationRatioInfo(LabelLocationRatioInfo labelLocationRatioInfo) {
        this.labelLocationRatioInfo = labelLocationRatioInfo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor exactly; reordering either side shifts
        // every later read onto the wrong field.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.thumbUrl);
        parcel.writeString(this.headerImgUrl);
        parcel.writeString(this.fillImgUrl);
        parcel.writeString(this.footerImgUrl);
        // Written through Java serialization, which works because LabelLocationRatioInfo is
        // Serializable; a null value comes back as null.
        parcel.writeSerializable(this.labelLocationRatioInfo);
    }

    /**
     * Leaves every field null.
     */
    public LabelFrame() {
    }

    /**
     * The Drawables and the fill Bitmap are not parceled, so a frame rebuilt here has none of them
     * until they are set again.
     */
    protected LabelFrame(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.thumbUrl = in.readString();
        this.headerImgUrl = in.readString();
        this.fillImgUrl = in.readString();
        this.footerImgUrl = in.readString();
        this.labelLocationRatioInfo = (LabelLocationRatioInfo) in.readSerializable();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild frames, and arrays
     * of frames, from a Parcel.
     */
    public static final Parcelable.Creator<LabelFrame> CREATOR = new Parcelable.Creator<LabelFrame>() {
        @Override
        public LabelFrame createFromParcel(Parcel source) {
            return new LabelFrame(source);
        }

        @Override
        public LabelFrame[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new LabelFrame[size];
        }
    };
}
