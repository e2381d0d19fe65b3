package com.landarix.compat.model.entity.labelbox;

/** A bar or QR code of an old label-box label: its symbology, content, and the text shown under it. */
public class LabelBarcodeEntity {
    public String codeType;
    public String content;
    public boolean showText;
    public int textSize;
}
