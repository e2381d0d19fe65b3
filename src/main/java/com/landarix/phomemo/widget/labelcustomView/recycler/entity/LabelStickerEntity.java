/*
 * Label element for a sticker, created with entity type 1. It carries the sticker URL, a scale
 * that starts at 1.0, a stored current width and a fold-line flag.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:   标签贴纸实体
 */
public class LabelStickerEntity extends LabelEntity implements Serializable {

    public LabelStickerEntity() {
        super(1);
    }

    private String labelStickerUrl;

    public String getLabelStickerUrl() {
        return labelStickerUrl;
    }

    public void setLabelStickerUrl(String stickerUrl) {
        this.labelStickerUrl = stickerUrl;
    }

    private float scale = 1.0f;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Stored as given; nothing in this class derives it from scale.
     */
    private int currentWidth;

    public int getCurrentWidth() {
        return currentWidth;
    }

    public void setCurrentWidth(int currentWidth) {
        this.currentWidth = currentWidth;
    }

    /**
     * 是否是折页
     */
    @SerializedName(value = "isFoldLine", alternate = "isFoldModel")
    private boolean isFoldLine = false;

    /**
     * Gson reads this flag from either "isFoldLine" or "isFoldModel" and writes it as
     * "isFoldLine". The public no-arg constructor leaves it false when neither key is present.
     */
    public boolean isFoldLine() {
        return isFoldLine;
    }

    public void setFoldLine(boolean isFoldLine) {
        this.isFoldLine = isFoldLine;
    }
}
