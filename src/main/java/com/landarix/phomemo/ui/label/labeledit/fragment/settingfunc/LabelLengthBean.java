/*
 * Holds whether the label length is automatic and, if fixed, its length; LabelLenghtPanelFragment
 * reads it as a sticky RxBus event. Length and minLength start at -1, and a length of -1 makes the
 * panel leave its picker digits alone.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.settingfunc;

public class LabelLengthBean {
    private float length = -1;
    private float minLength = -1;
    private boolean isAutoLength;

    public LabelLengthBean(boolean isAutoLength, float length) {
        this.isAutoLength = isAutoLength;
        this.length = length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getLength() {
        return length;
    }

    public boolean isAutoLength() {
        return isAutoLength;
    }

    public void setAutoLength(boolean autoLength) {
        isAutoLength = autoLength;
    }

    public float getMinLength() {
        return minLength;
    }

    public void setMinLength(float minLength) {
        this.minLength = minLength;
    }
}
