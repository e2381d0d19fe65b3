/*
 * Describes one label paper frame: its id and name, the thumbnail, header, footer and fill image
 * addresses, the content position ratios read from the JSON key scale, and a selected flag. The
 * bitmap and drawable fields are transient, so Java serialization and Gson's default settings both
 * skip them, and they are null after decoding. They hold images converted from the addresses so
 * the images can be reused. LabelIconProvider reads only the ratio info and multiplies its top and
 * height ratios by the print dot height to place a sticker inside the frame.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 标签纸边框信息
 */
public class LabelFrameInfo implements Serializable {

    /**
     * 标签ID
     */
    private String labelFrameId = null;

    /**
     * 名称
     */
    private String labelFrameName;

    /**
     * 缩略图地址
     */
    private String thumbUrl;

    /**
     * 头部图片
     */
    private String headerImgUrl;

    /**
     * 尾部图片
     */
    private String footerImgUrl;

    /**
     * 填充图片
     */
    private String fillImgUrl;

    /**
     * 标签元素位置比例信息
     */
    @SerializedName("scale")
    private LabelLocationRatioInfo labelLocationRatioInfo;

    /**
     * 转换的缓存bitmap
     */
    private transient Bitmap fillBitmap;
    /**
     * Holds a Drawable despite its name, and so does headerBitmap.
     */
    private transient Drawable footerBitmap;
    private transient Drawable headerBitmap;
    private transient Drawable thumbDrawable = null;

    /**
     * 是否为被选状态
     */
    private boolean isSelected = false;

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    public void setFooterImgUrl(String footerImgUrl) {
        this.footerImgUrl = footerImgUrl;
    }

    public String getFooterImgUrl() {
        return footerImgUrl;
    }

    public void setFillImgUrl(String fillImgUrl) {
        this.fillImgUrl = fillImgUrl;
    }

    public String getFillImgUrl() {
        return fillImgUrl;
    }

    public void setLabelLocationRatioInfo(LabelLocationRatioInfo labelLocationRatioInfo) {
        this.labelLocationRatioInfo = labelLocationRatioInfo;
    }

    /**
     * Null when the decoded JSON has no scale entry; LabelIconProvider then leaves the sticker
     * view's size as it was.
     */
    public LabelLocationRatioInfo getLabelLocationRatioInfo() {
        return labelLocationRatioInfo;
    }

    public Bitmap getFillBitmap() {
        return fillBitmap;
    }

    public void setFillBitmap(Bitmap fillBitmap) {
        this.fillBitmap = fillBitmap;
    }

    public Drawable getFooterBitmap() {
        return footerBitmap;
    }

    public void setFooterBitmap(Drawable footerBitmap) {
        this.footerBitmap = footerBitmap;
    }

    public Drawable getHeaderBitmap() {
        return headerBitmap;
    }

    public void setHeaderBitmap(Drawable headerBitmap) {
        this.headerBitmap = headerBitmap;
    }

    public String getLabelFrameId() {
        return labelFrameId;
    }

    public void setLabelFrameId(String labelFrameId) {
        this.labelFrameId = labelFrameId;
    }

    public String getLabelFrameName() {
        return labelFrameName;
    }

    public void setLabelFrameName(String labelFrameName) {
        this.labelFrameName = labelFrameName;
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

    /**
     * return isSelected
     */
    public Boolean isSelected() {
        return isSelected;
    }

    /**
     * @param selected 选中
     */
    public void setSelected(Boolean selected) {
        // Unboxes the argument, so passing null throws a NullPointerException.
        isSelected = selected;
    }
}
