/*
 * Carries an alignment string and a direction string, delivered as a sticky bus event so the align
 * panel can restore its checked item and rotate icons.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.settingfunc;

public class LabelAlignBean {

    private String align;

    private String direction;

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
