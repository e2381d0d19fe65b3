/*
 * Holds one sticker item for the label editor list and passes its type to NormalMultipleEntity.
 * LabelIconProvider reads the drawable, sticker address and scale to fill and size the image view.
 * It writes the laid-out width back into currentWidth and checks the fold flag to choose between
 * the image and the folded view. The drawable is transient, so a serialized copy comes back
 * without it and the image has to be loaded again.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class LabelIconEntity extends NormalMultipleEntity implements Serializable {

    /**
     * 在线图标数据
     */
    private String labelStickerUrl;

    /**
     * 比例 (宽/高)
     */
    private float scale = 1f;

    /**
     * 透传Drawable
     */
    private transient Drawable drawable;

    /**
     * 转动类型
     */
    private String iconType = null;

    /**
     * 图片在相同类型转动中的位置 （1，2，3，4...）
     * * 0 ： 未转动图片
     * * 1 -> MaxInteger : 正常转动
     * * -1 : 不转动图片，但有镂空区域
     */
    private int iconPositionInType = 0;

    /**
     * 当前icon的宽
     */
    private int currentWidth;

    /**
     * Fold mode sizes LabelFoldView from currentWidth, which only an unfolded bind writes, so an
     * entity never shown unfolded folds to width 0.
     */
    private boolean isFoldModel = false;

    public LabelIconEntity(int type) {
        super(type);
    }

    public String getLabelStickerUrl() {
        return labelStickerUrl;
    }

    public void setLabelStickerUrl(String labelStickerUrl) {
        this.labelStickerUrl = labelStickerUrl;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * LabelIconProvider caches the loaded image here; while it is set, later binds use it instead
     * of downloading again.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public int getIconPositionInType() {
        return iconPositionInType;
    }

    public void setIconPositionInType(int iconPositionInType) {
        this.iconPositionInType = iconPositionInType;
    }

    public int getCurrentWidth() {
        return currentWidth;
    }

    public void setCurrentWidth(int currentWidth) {
        this.currentWidth = currentWidth;
    }

    /**
     * return isFoldModel
     */
    public boolean isFoldModel() {
        return isFoldModel;
    }

    /**
     * @param foldModel for isFoldModel
     */
    public void setFoldModel(boolean foldModel) {
        isFoldModel = foldModel;
    }
}
