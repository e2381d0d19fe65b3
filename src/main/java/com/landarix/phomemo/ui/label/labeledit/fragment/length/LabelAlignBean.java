/*
 * Holds one label's two alignment strings, one per axis; both are given at construction, and each
 * can be replaced later through its own setter.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.length;

public class LabelAlignBean {

    private String align;//水平对齐
    private String direction;//垂直对齐

    public LabelAlignBean(String align, String direction) {
        this.align = align;
        this.direction = direction;
    }

    public String getAlign() {
        return align;
    }

    public String getDirection() {
        return direction;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

}
