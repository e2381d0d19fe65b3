package com.landarix.image.ai.common.model.entity;

import android.graphics.RectF;

import com.landarix.image.ai.iti.model.entity.ITIStyleEntity;

/**
 * The crop page's answer to a CropArgs: the photo it cropped, the crop window (fractions of the photo),
 * the saved crop, the ratio used, and the request's style and flags.
 */
public class CropResult {
    private final String originPath;
    private final RectF ratioRectF;
    private final String cropImagePath;
    private final String size;
    private final int isStartGenerate;
    private final ITIStyleEntity style;
    private final int isNewImage;

    public CropResult(CropArgs args, RectF ratioRectF, String cropImagePath) {
        this.originPath = args.getPath();
        this.ratioRectF = ratioRectF;
        this.cropImagePath = cropImagePath;
        this.size = args.getSize();
        this.isStartGenerate = args.isStartGenerate();
        this.style = args.getStyle();
        this.isNewImage = args.getIsNewImage();
    }

    public String getOriginPath() {
        return originPath;
    }

    public RectF getRatioRectF() {
        return ratioRectF;
    }

    public String getCropImagePath() {
        return cropImagePath;
    }

    public String getSize() {
        return size;
    }

    public int isStartGenerate() {
        return isStartGenerate;
    }

    public ITIStyleEntity getStyle() {
        return style;
    }

    public int getIsNewImage() {
        return isNewImage;
    }

    @Override
    public String toString() {
        return "CropResult{" + originPath + " " + ratioRectF + " -> " + cropImagePath + ", size=" + size + "}";
    }
}
