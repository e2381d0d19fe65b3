/*
 * Plain mutable holder for one alignment choice: an alignment string, a checked flag, and two int
 * image values named for the active and inactive states. The constructor sets every field, and
 * each field has its own getter and setter with no validation.
 */
package com.landarix.phomemo.ui.label.model.edit;

public class LabelAlignItem {
    private String align;
    /**
     * Both are ints despite the Uri names, and this class never reads or interprets them.
     */
    private int activeImageUri, unActiveImageUri;
    private boolean isChecked;

    public LabelAlignItem(String align, boolean isChecked, int activeImageUri, int unActiveImageUri) {
        this.align = align;
        this.isChecked = isChecked;
        this.activeImageUri = activeImageUri;
        this.unActiveImageUri = unActiveImageUri;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getAlign() {
        return align;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getActiveImageUri() {
        return activeImageUri;
    }

    public void setActiveImageUri(int activeImageUri) {
        this.activeImageUri = activeImageUri;
    }

    public int getUnActiveImageUri() {
        return unActiveImageUri;
    }

    public void setUnActiveImageUri(int unActiveImageUri) {
        this.unActiveImageUri = unActiveImageUri;
    }
}
