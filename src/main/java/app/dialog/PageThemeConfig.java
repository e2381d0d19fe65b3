/*
 * Mutable holder for a page's styling values, each an Android resource id: colour resources for
 * background and button text, a raw resource for the loading animation, and further resources for
 * backgrounds, the button background and the refresh icon. Every field is public and has a
 * matching getter and setter that reads or writes it with no checks. Fields stay 0 until set,
 * since the constructor assigns nothing.
 */
package app.dialog;

import androidx.annotation.ColorRes;
import androidx.annotation.RawRes;
import androidx.annotation.AnyRes;

public class PageThemeConfig {

    @ColorRes
    public int background;
    @ColorRes
    public int buttonTextColor;
    @RawRes
    public int resLoadingLottie;
    @AnyRes
    public int defaultBackground;
    @AnyRes
    public int buttonBackground;
    /**
     * getGenerateBackground and setGenerateBackground access this field despite its m_ prefix.
     */
    @AnyRes
    public int m_generateBackground;
    @AnyRes
    public int refreshIcon;

    public PageThemeConfig() {

    }

    public int getBackground() {
        return this.background;
    }

    public int getButtonBackground() {
        return this.buttonBackground;
    }

    public int getButtonTextColor() {
        return this.buttonTextColor;
    }

    public int getDefaultBackground() {
        return this.defaultBackground;
    }

    public int getGenerateBackground() {
        return this.m_generateBackground;
    }

    public int getRefreshIcon() {
        return this.refreshIcon;
    }

    public int getResLoadingLottie() {
        return this.resLoadingLottie;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setButtonBackground(int buttonBackground) {
        this.buttonBackground = buttonBackground;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setDefaultBackground(int defaultBackground) {
        this.defaultBackground = defaultBackground;
    }

    public void setGenerateBackground(int generateBackground) {
        this.m_generateBackground = generateBackground;
    }

    public void setRefreshIcon(int refreshIcon) {
        this.refreshIcon = refreshIcon;
    }

    public void setResLoadingLottie(int resLoadingLottie) {
        this.resLoadingLottie = resLoadingLottie;
    }
}
