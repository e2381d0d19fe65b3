/*
 * Holds a text item's width, text size, letter spacing, entity and LabelTextWidth, set through the
 * constructors and setters with no checks on any value.
 */
package com.landarix.phomemo.widget.labelcustomView.text;

import com.landarix.phomemo.ui.label.labeledit.fragment.textfunc.LabelTextWidth;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;

public class LabelTextInfo {
    private int width;
    private float textSize;
    private LabelTextEntity entity;
    private float letterSpacing;
    private LabelTextWidth labelTextWidth;

    /**
     * letterSpacing starts at 0, and entity and labelTextWidth start at null.
     */
    public LabelTextInfo(int width, float textSize) {

        this.width = width;
        this.textSize = textSize;
    }

    /**
     * textSize and letterSpacing stay 0 until their setters are called.
     */
    public LabelTextInfo(int mTvWidth) {
        this.width = mTvWidth;
    }

    public int getWidth() {
        return width;
    }
    public void setWidth(int width) {
        this.width = width;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public LabelTextEntity getEntity() {
        return entity;
    }

    public void setEntity(LabelTextEntity entity) {
        this.entity = entity;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLabelTextWidth(LabelTextWidth labelTextWidth) {
        this.labelTextWidth = labelTextWidth;
    }

    public LabelTextWidth getLabelTextWidth() {
        return labelTextWidth;
    }
}
