package app.dialog;

import annotation.ColorValue;
import annotation.ResourceRef;

/**
 * Every field is 0 until set. The annotations mark which ints are resource ids and which are color
 * values.
 */
public class ButtonThemeConfig {
    @ResourceRef
    public int buttonBackground;
    @ResourceRef
    public int stateButtonBackground;
    @ColorValue
    public int buttonTextColor;
    @ResourceRef
    public int checkedIconDrawable;
    /**
     * Unlike the other fields, this one carries no annotation.
     */
    public int indicatorColor;

    public int getButtonBackground() {
        return this.buttonBackground;
    }

    public int getButtonTextColor() {
        return this.buttonTextColor;
    }

    public int getCheckedIconDrawable() {
        return this.checkedIconDrawable;
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public int getStateButtonBackground() {
        return this.stateButtonBackground;
    }

    public void setButtonBackground(int i) {
        this.buttonBackground = i;
    }

    public void setButtonTextColor(int i) {
        this.buttonTextColor = i;
    }

    public void setCheckedIconDrawable(int i) {
        this.checkedIconDrawable = i;
    }

    public void setIndicatorColor(int i) {
        this.indicatorColor = i;
    }

    public void setStateButtonBackground(int i) {
        this.stateButtonBackground = i;
    }
}
