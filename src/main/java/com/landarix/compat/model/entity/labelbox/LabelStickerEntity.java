/*
 * Gson model of a sticker element; scale stays 1.0 and isFoldLine false when their keys are
 * absent, and isFoldLine also accepts isFoldModel.
 */
package com.landarix.compat.model.entity.labelbox;

import com.google.gson.annotations.SerializedName;

public class LabelStickerEntity {
    public float scale = 1.0F;         // 缩放 默认为1.0
    public String labelStickerUrl; //标签贴纸内容
    @SerializedName(value = "isFoldLine", alternate = "isFoldModel")
    public boolean isFoldLine = false; //是否生成折叠线
    public int currentWidth;
}
