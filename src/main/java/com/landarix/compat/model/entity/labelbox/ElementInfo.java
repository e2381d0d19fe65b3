/*
 * Gson model of one label element: type holds one of the TYPE_ constants, and stickerEntity and
 * textEntity each accept two JSON keys, so either spelling fills the same field. Sticker and text
 * likewise have two type strings each; barcodeEntity has no annotation and is read under its field
 * name.
 */
package com.landarix.compat.model.entity.labelbox;

import com.google.gson.annotations.SerializedName;

public class ElementInfo {
    @SerializedName("imageEntity")
    public LabelImageEntity imageEntity;
    @SerializedName(value = "stickerEntity", alternate = "imageInfo")
    public LabelStickerEntity stickerEntity;
    @SerializedName(value = "textEntity", alternate = "textLabelInfo")
    public LabelTextEntity textEntity;
    public LabelBarcodeEntity barcodeEntity;
    public String type;

    public static final String TYPE_BARCODE = "barcode";
    public static final String TYPE_STICKER_1 = "sticker";
    public static final String TYPE_STICKER_2 = "image";
    public static final String TYPE_TEXT_1 = "text";
    public static final String TYPE_TEXT_2 = "textLabel";
    public static final String TYPE_IMAGE = "img";
    public static final String TYPE_FOLD_LINE = "spacingLine";
}
