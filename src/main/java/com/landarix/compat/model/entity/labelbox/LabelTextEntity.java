/*
 * Gson model of a text element; textSize is read from the key pointSize, and font, isTilt and
 * isUnderline are accepted as alternate keys for the font name, italic and underline fields.
 */
package com.landarix.compat.model.entity.labelbox;

import com.google.gson.annotations.SerializedName;

public class LabelTextEntity {
    public String text;
    @SerializedName("pointSize")
    public float textSize;
    @SerializedName(value = "fontName", alternate = "font")
    public String fontName;
    public boolean isBold;
    @SerializedName(value = "isItalic", alternate = "isTilt")
    public boolean isItalic;
    @SerializedName(value = "isUnderLine", alternate = "isUnderline")
    public boolean isUnderLine;
    public float letterSpacing;
    public float lineSpacing;
}
