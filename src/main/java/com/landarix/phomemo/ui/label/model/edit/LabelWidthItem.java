package com.landarix.phomemo.ui.label.model.edit;

/**
 * A label width in millimetres offered by the width panel, and whether it is the chosen one.
 */
public class LabelWidthItem {

    private final int width;
    private boolean checked;

    public LabelWidthItem(int width, boolean checked) {
        this.width = width;
        this.checked = checked;
    }

    public int getWidth() {
        return width;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
