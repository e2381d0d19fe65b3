package com.landarix.phomemo.ui.label.labeledit.fragment.settingfunc;

/**
 * The label width (mm) posted to the width panel, which checks the row of that width.
 */
public class LabelWidthBean {

    private final int width;

    public LabelWidthBean(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
