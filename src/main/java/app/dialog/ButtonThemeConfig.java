/*
 * Mutable holder for button styling values: resource ids for the backgrounds and the checked icon,
 * a colour value for button text, and an unannotated indicator colour. Fields are public and also
 * reachable through plain getters and setters with no checks. Fields that are never set stay 0.
 */
package app.dialog;

import androidx.annotation.ColorInt;
import androidx.annotation.AnyRes;

public class ButtonThemeConfig {
    @AnyRes
    public int buttonBackground;
    @AnyRes
    public int stateButtonBackground;
    @ColorInt
    public int buttonTextColor;
    @AnyRes
    public int checkedIconDrawable;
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

    public void setButtonBackground(int buttonBackground) {
        this.buttonBackground = buttonBackground;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setCheckedIconDrawable(int checkedIconDrawable) {
        this.checkedIconDrawable = checkedIconDrawable;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setStateButtonBackground(int stateButtonBackground) {
        this.stateButtonBackground = stateButtonBackground;
    }
}
