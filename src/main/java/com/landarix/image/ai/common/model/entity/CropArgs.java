package com.landarix.image.ai.common.model.entity;

import com.landarix.image.ai.iti.model.entity.ITIStyleEntity;

/**
 * What the image-to-image screens hand the crop page: the photo, the style's ratio ("3:4", empty for
 * any), whether generation starts after the crop (1) or after layout (0), the picked style and whether
 * the photo is new (1). The crop page hands all but the path back in its CropResult.
 */
public class CropArgs {
    private final String path;
    private final String size;
    private final int isStartGenerate;
    private final ITIStyleEntity style;
    private final int isNewImage;

    public CropArgs(String path, String size, int isStartGenerate, ITIStyleEntity style, int isNewImage) {
        this.path = path;
        this.size = size;
        this.isStartGenerate = isStartGenerate;
        this.style = style;
        this.isNewImage = isNewImage;
    }

    public String getPath() {
        return path;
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
}
