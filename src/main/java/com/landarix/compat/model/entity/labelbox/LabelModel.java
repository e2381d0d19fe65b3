/*
 * Gson model of a whole label: its elements, read from elementInfoList or elementInfos, its size,
 * the frame, and alignment and printDirection as strings declared beside their constants. isFold
 * accepts the key isFold or fold, while isAutoLength has no annotation and is read only under its
 * own name.
 */
package com.landarix.compat.model.entity.labelbox;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LabelModel {
    @SerializedName(value = "elementInfoList", alternate = "elementInfos")
    public List<ElementInfo> elementInfoList;
    public float labelWidth; //标签贴纸宽度
    public float labelHeight;//标签贴纸高度

    public String alignment;
    public static final String ALIGN_LEFT = "left";
    public static final String ALIGN_CENTER = "center";
    public static final String ALIGN_RIGHT = "right";

    public String printDirection;
    public static final String VERTICAL = "vertical";//竖直
    public static final String HORIZONTAL = "horizontal";//水平

    public boolean isAutoLength;//自动长度
    @SerializedName(value = "isFold", alternate = "fold")
    public boolean isFold;
    public LabelFrame labelFrame;//标签头尾
}
