/*
 * Holds a label's length settings: an automatic-length flag and a fixed length, both given at
 * construction, plus a minimum length that is only ever set afterwards.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.length;

public class LabelLengthBean {
    private int length = -1;
    /**
     * Stays -1 until setMinLength is called, because the constructor does not take a minimum.
     */
    private float minLength = -1;
    private boolean isAutoLength;

    public LabelLengthBean(boolean isAutoLength, int length) {
        this.isAutoLength = isAutoLength;
        this.length = length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * The length is stored as an int but returned widened to float, so a length of 30 comes back
     * as 30.0f.
     */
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
