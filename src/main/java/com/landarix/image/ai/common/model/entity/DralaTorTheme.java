package com.landarix.image.ai.common.model.entity;

/** The look of an AI record screen: its tab indicator's colour and the icon of a checked record. 0 keeps the default. */
public class DralaTorTheme {
    private int indicatorColor;
    private int checkedIconDrawable;

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public int getCheckedIconDrawable() {
        return checkedIconDrawable;
    }

    public void setCheckedIconDrawable(int checkedIconDrawable) {
        this.checkedIconDrawable = checkedIconDrawable;
    }
}
